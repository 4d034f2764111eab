// Stand-in for the WheelPicker library's WheelPicker (not served here): a small replacement that
// hands scrolling and choosing on to the framework's NumberPicker. setData shows the list, the
// item positions are 0-based, and a user's choice is reported to the OnWheelChangeListener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        int position = getCurrentItemPosition();
        // The old labels are dropped first, as NumberPicker checks them against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setSelectedItemPosition(position);
    }

    /** A position out of range is clamped to the list. */
    public void setSelectedItemPosition(int position) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), position)));
    }

    public int getCurrentItemPosition() {
        return getValue() - getMinValue();
    }

    public void setOnWheelChangeListener(final OnWheelChangeListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onWheelSelected(getCurrentItemPosition());
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                listener.onWheelScrollStateChanged(scrollState);
            }
        });
    }
}
