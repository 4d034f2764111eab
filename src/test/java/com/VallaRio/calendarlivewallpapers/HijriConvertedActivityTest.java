/*
 * Opens the Hijri converter the way a user does, through the main screen's converter button. It
 * turns the wheels and presses buttons to check the two date lines: a Gregorian choice shown in
 * Hijri, a Hijri choice shown in Gregorian, the empty result past Safar's end, the return to
 * today, copying to the clipboard, and closing.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HijriConvertedActivityTest {
    private HijriConvertedActivity converter;

    @Before
    public void openFromTheMainScreen() {
        WallpaperMainActivity main = Robolectric.setupActivity(WallpaperMainActivity.class);
        main.btnConverter.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the started intent hands the converter whatever the main screen put in
        // that intent.
        converter = Robolectric.buildActivity(HijriConvertedActivity.class, intent).setup().get();
    }

    /** Drags a wheel to a position, as a user's scroll does, one item a third of its height. */
    private static void turn(WheelPicker wheel, int position) {
        // The move is the difference from the current item, at a third of the wheel's height per
        // item. Going from item 2 to item 15 on a 300 px wheel scrolls by -1300 px.
        int items = position - wheel.getCurrentItemPosition();
        wheel.scrollBy(0, -items * wheel.getHeight() / 3);
    }

    private void showsToday() {
        // getMonth is 0-based, so 1 is added for the converters, which take months 1 to 12.
        int day = Constant.getCurrentDay(), month = Constant.getMonth() + 1, year = Constant.getCurrentYear();
        assertEquals(Constant.getGregoToHijri1(day, month, year), converter.txtDate1.getText().toString());
        assertEquals(Constant.getGregoToHijri2(day, month, year), converter.txtDate2.getText().toString());
    }

    @Test
    public void gregorianChoiceShowsItsHijriDateAndTodayReturns() {
        showsToday();
        // Positions are 0-based: day 15 is the 16th, month 5 is June, and year position 79 is 2020
        // on a wheel starting at 1941.
        turn(converter.wheel_date, 15);
        turn(converter.wheel_month, 5);
        turn(converter.wheel_year, 2020 - 1941);
        assertEquals("Tue,24/شوال/1441", converter.txtDate1.getText().toString());
        assertEquals("Tue,24/10/1441H|16/06/2020", converter.txtDate2.getText().toString());

        converter.btnTodayDate.performClick();
        showsToday();
    }

    @Test
    public void hijriChoiceShowsItsGregorianDate() {
        converter.radioHijri.performClick();
        // After the switch to Hijri, the month wheel shows today's Hijri month, looked up with the
        // 0-based Gregorian month.
        assertEquals(Constant.hijriMonthSpinner[Constant.getHijriMonthInteger(Constant.getCurrentDay(),
                Constant.getMonth(), Constant.getCurrentYear())], converter.wheel_month.getDisplayedValues()[
                converter.wheel_month.getCurrentItemPosition()]);
        turn(converter.wheel_date, 23);
        turn(converter.wheel_month, 9);
        // The Hijri year wheel starts at 1360, so 81 is 1441; together with day 23 and month 9
        // this is 24 Shawwal 1441.
        turn(converter.wheel_year, 1441 - 1360);
        assertEquals("Tue,16/يونيو/2020", converter.txtDate1.getText().toString());
        assertEquals("Tue,24/10/1441H|16/06/2020", converter.txtDate2.getText().toString());

        // Safar has 29 days: the converters give nothing for the 30th.
        turn(converter.wheel_month, 1);
        // The month changes before the day, so position 29, the 30th, is picked while Safar is
        // showing.
        turn(converter.wheel_date, 29);
        assertEquals("", converter.txtDate1.getText().toString());
        assertEquals("", converter.txtDate2.getText().toString());
    }

    @Test
    public void copyPutsTheDateOnTheClipboardAndBackCloses() {
        // btnCopy2 copies the second date line.
        converter.btnCopy2.performClick();
        ClipboardManager clipboard = (ClipboardManager) converter.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(converter.txtDate2.getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("text Copied", ShadowToast.getTextOfLatestToast());

        // The back image has no field, so it is found by its id.
        converter.findViewById(R.id.imgBack).performClick();
        assertTrue(converter.isFinishing());
    }
}
