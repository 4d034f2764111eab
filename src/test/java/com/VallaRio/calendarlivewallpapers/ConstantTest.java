/*
 * Checks Constant's month grid and its Gregorian–Hijri converters against known dates. It also
 * covers the empty result for a day past a month's end and conversions made while the clock sits
 * in zones far from UTC. For those cases the test swaps in the java.util and Joda default zones
 * and a fixed Joda clock, and restores all three afterwards.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void monthGridHoldsEveryDayUnderItsWeekday() {
        // Walks all twelve months of the current year, so the grid is checked for whatever year
        // the test runs in.
        for (int month = 0; month < 12; month++) {
            String[][] grid = Constant.getAllDateOfMonth(month);
            // Row 0 holds the weekday headers; rows 1 to 6 hold the dates, with empty strings in
            // blank cells.
            assertArrayEquals(Constant.daysStr, grid[0]);

            Calendar first = Calendar.getInstance();
            first.set(Constant.getCurrentYear(), month, 1);
            // DAY_OF_WEEK counts Sunday as 1, so the first column is Sunday: a month starting on a
            // Tuesday (3) puts "1" in column 2.
            int firstColumn = first.get(Calendar.DAY_OF_WEEK) - 1;
            List<String> days = new ArrayList<>();
            for (int row = 1; row < 7; row++) {
                for (String cell : grid[row]) {
                    if (!cell.isEmpty()) {
                        days.add(cell);
                    }
                }
            }
            assertEquals("1", grid[1][firstColumn]);
            // The count of non-empty cells must match the month's length, so no day is missing or
            // repeated. The last of them must read that length, for example "30" for June.
            assertEquals("month " + month, first.getActualMaximum(Calendar.DATE), days.size());
            assertEquals(String.valueOf(days.size()), days.get(days.size() - 1));
        }
    }

    @Test
    public void convertersGiveKnownDates() {
        // 16 June 2020, a Tuesday, is 24 Shawwal 1441 in the tabular Islamic calendar.
        assertEquals("Tue,24/شوال/1441", Constant.getGregoToHijri1(16, 6, 2020));
        // The second form gives the Hijri date with a numeric month and an H, then the Gregorian
        // date after a bar.
        assertEquals("Tue,24/10/1441H|16/06/2020", Constant.getGregoToHijri2(16, 6, 2020));
        assertEquals("Tue,16/يونيو/2020", Constant.getHijriToGrego1(24, 10, 1441));
        assertEquals("Tue,24/10/1441H|16/06/2020", Constant.getHijriToGrego2(24, 10, 1441));
        // The month-index helpers take a 0-based Gregorian month.
        assertEquals("24", Constant.getHijriDate(16, 5, 2020));
        assertEquals("شوال", Constant.getHijriMonth(16, 5, 2020));
        assertEquals(9, Constant.getHijriMonthInteger(16, 5, 2020));
        assertEquals("1441", Constant.getHijriYear(16, 5, 2020));
    }

    @Test
    public void convertersKeepTheDateInZonesFarFromUtc() {
        // The default zone is saved so the finally block can restore both zone defaults and the
        // system clock for later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            // Half past midnight on 16 June 2020 at UTC+14 is still 15 June in UTC.
            useZoneAt("Etc/GMT-14", "2020-06-15T10:30Z");
            // At this instant the UTC day is the 15th, yet the converters must use the day named
            // by their fields.
            assertEquals("24", Constant.getHijriDate(16, 5, 2020));
            assertEquals("Tue,24/شوال/1441", Constant.getGregoToHijri1(16, 6, 2020));
            // Half past eleven at night on 16 June 2020 at UTC-12 is already 17 June in UTC.
            useZoneAt("Etc/GMT+12", "2020-06-17T11:30Z");
            // Here the UTC day is already the 17th, but the Gregorian result must still be the
            // 16th.
            assertEquals("Tue,16/يونيو/2020", Constant.getHijriToGrego1(24, 10, 1441));
        } finally {
            TimeZone.setDefault(zone);
            // Joda keeps its own default zone, apart from java.util's, so each is reset.
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
            // Puts Joda's clock back on system time after setCurrentMillisFixed.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    private static void useZoneAt(String zoneId, String instant) {
        TimeZone.setDefault(TimeZone.getTimeZone(zoneId));
        DateTimeZone.setDefault(DateTimeZone.forID(zoneId));
        // Fixing both the zone and the instant sets the local wall time each case describes: 10:30
        // UTC at UTC+14 is 00:30 on the next day.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(instant).getMillis());
    }

    @Test
    public void hijriDatesKeepTheTwentyNinthOfSafar() {
        // 29 Safar 1441 is 29 October 2019; 1441 has no 29 February in the Julian calendar.
        assertEquals("Tue,29/02/1441H|29/10/2019", Constant.getHijriToGrego2(29, 2, 1441));
        // The same day is checked in both directions.
        assertEquals("Tue,29/02/1441H|29/10/2019", Constant.getGregoToHijri2(29, 10, 2019));
    }

    @Test
    public void convertersGiveNothingForADayPastTheMonthsEnd() {
        // Safar has 29 days and June 30.
        assertEquals("", Constant.getHijriToGrego1(30, 2, 1441));
        // A day past the month's end gives an empty string from each converter instead of rolling
        // into the next month.
        assertEquals("", Constant.getHijriToGrego2(30, 2, 1441));
        assertEquals("", Constant.getGregoToHijri1(31, 6, 2020));
        assertEquals("", Constant.getGregoToHijri2(31, 6, 2020));
    }
}
