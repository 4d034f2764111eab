// Stand-in for the WheelPicker library's WheelYearPicker (not served here): a WheelPicker that
// lists the years from setYearStart to setYearEnd; a year out of range is clamped.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private int yearStart = 1900, yearEnd = 2100;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setYearStart(int start) {
        int year = getCurrentYear();
        yearStart = start;
        updateYears(year);
    }

    public void setYearEnd(int end) {
        int year = getCurrentYear();
        yearEnd = end;
        updateYears(year);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - yearStart);
    }

    public int getCurrentYear() {
        return yearStart + getCurrentItemPosition();
    }

    /** Lists the years of the range and keeps year chosen, clamped to the range. */
    private void updateYears(int year) {
        List<Integer> years = new ArrayList<>();
        for (int y = yearStart; y <= yearEnd; y++) {
            years.add(y);
        }
        setData(years);
        setSelectedYear(year);
    }
}
