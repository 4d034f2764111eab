/*
 * Screen that converts a date between the Gregorian and Hijri calendars using day, month and year
 * wheels plus a radio group that sets which calendar the wheels hold. Every wheel movement calls
 * fillTextByChangeDate, which reads the wheel positions and writes two formatted conversions from
 * Constant into the two text views. The copy buttons put those texts on the clipboard. Switching
 * calendars changes the wheel ranges and month names, then jumps to today's date in the newly
 * chosen calendar.
 */
package com.VallaRio.calendarlivewallpapers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.Arrays;

public class HijriConvertedActivity extends AppCompatActivity {
    /**
     * wheel_date is a year picker used as a plain numeric list of days, so its position plus 1 is
     * the day.
     */
    WheelYearPicker wheel_date, wheel_year;
    WheelPicker wheel_month;
    TextView txtDate1, txtDate2;
    RadioButton radioHijri, radioGrego;
    Button btnTodayDate, btnCopy1, btnCopy2;
    RadioGroup radioDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hijriconverter_activity);
        ImageView backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        radioDates = findViewById(R.id.radioDates);
        radioHijri = findViewById(R.id.radioHijri);
        radioGrego = findViewById(R.id.radioGrego);
        btnTodayDate = findViewById(R.id.btnTodayDate);
        wheel_year = findViewById(R.id.wheel_year);
        wheel_month = findViewById(R.id.wheel_month);
        wheel_date = findViewById(R.id.wheel_date);
        txtDate1 = findViewById(R.id.txtDate1);
        txtDate2 = findViewById(R.id.txtDate2);
        btnCopy1 = findViewById(R.id.btnCopy1);
        btnCopy2 = findViewById(R.id.btnCopy2);


        Constant.getHijriToGrego1(24, 10, 1441);
        Constant.getGregoToHijri1(16, 6, 2020);


        // These first selections use the layout's default ranges; changeCalendarType and
        // gotoTodayDate at the end of onCreate reset them.
        wheel_date.setSelectedYear(Constant.getCurrentDay());
        wheel_date.setSelected(true);
        wheel_month.setSelectedItemPosition(Constant.getMonth());

        wheel_year.setSelectedYear(Constant.getCurrentYear());


        // A calendar switch first swaps ranges and month names, then clicks the today button, so
        // the wheels never keep numbers from the other calendar.
        radioDates.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedRadioButtonID) {
                changeCalendarType(selectedRadioButtonID);
                btnTodayDate.performClick();
            }
        });
        btnTodayDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTodayDate();
            }
        });
        btnCopy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies exactly the text currently shown in txtDate1.
                ClipData clip = ClipData.newPlainText("Date 1", txtDate1.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(HijriConvertedActivity.this, "text Copied", Toast.LENGTH_SHORT).show();

            }
        });
        btnCopy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Date 2", txtDate2.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(HijriConvertedActivity.this, "text Copied", Toast.LENGTH_SHORT).show();

            }
        });

        // Scrolled and selected events both refresh the texts, so they follow the wheel while it
        // moves; each refresh reads the current positions of all three wheels.
        wheel_date.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
                fillTextByChangeDate();
            }

            @Override
            public void onWheelSelected(int i) {
                fillTextByChangeDate();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        wheel_month.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
                fillTextByChangeDate();
            }

            @Override
            public void onWheelSelected(int i) {
                fillTextByChangeDate();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        wheel_year.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
                fillTextByChangeDate();
            }

            @Override
            public void onWheelSelected(int i) {
                fillTextByChangeDate();
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        // Calling changeCalendarType directly fires no radio listener, so gotoTodayDate runs
        // explicitly afterwards. Any checked id other than radioHijri, including -1 for none, is
        // treated as Gregorian.
        changeCalendarType(R.id.radioGrego);
        gotoTodayDate();
    }

    /**
     * In the Hijri branch, today's Gregorian date is converted for day, month index and year
     * separately. Day position is the day minus 1 because the day wheel starts at 1, e.g. Hijri
     * day 24 selects position 23.
     */
    void gotoTodayDate() {
        if (radioDates.getCheckedRadioButtonId() == R.id.radioHijri) {
            int date = Integer.parseInt(Constant.getHijriDate(Constant.getCurrentDay(), Constant.getMonth(), Constant.getCurrentYear()));
            int month = Constant.getHijriMonthInteger(Constant.getCurrentDay(), Constant.getMonth(), Constant.getCurrentYear());
            int year = Integer.parseInt(Constant.getHijriYear(Constant.getCurrentDay(), Constant.getMonth(), Constant.getCurrentYear()));
            wheel_date.setSelectedItemPosition(date - 1);
            wheel_month.setSelectedItemPosition(month);
            wheel_year.setSelectedYear(year);
        } else {
            int date = Constant.getCurrentDay();
            int month = Constant.getMonth();
            int year = Constant.getCurrentYear();
            wheel_date.setSelectedItemPosition(date - 1);
            wheel_month.setSelectedItemPosition(month);
            wheel_year.setSelectedYear(year);
        }
        fillTextByChangeDate();
    }

    /**
     * Only ranges and month lists change here: Hijri uses days 1-30 and years 1360-1500, Gregorian
     * uses days 1-31 and years 1941-2076.
     */
    void changeCalendarType(int calTypeId) {
        if (calTypeId == R.id.radioHijri) {
            wheel_date.setYearStart(1);
            wheel_date.setYearEnd(30);
            wheel_month.setData(Arrays.asList(Constant.hijriMonthSpinner));
            wheel_year.setYearStart(1360);
            wheel_year.setYearEnd(1500);
        } else {
            wheel_date.setYearStart(1);
            wheel_date.setYearEnd(31);
            wheel_month.setData(Arrays.asList(Constant.GregoMonthSpinner));
            wheel_year.setYearStart(1941);
            wheel_year.setYearEnd(2076);
        }


    }

    void fillTextByChangeDate() {
        int date = wheel_date.getCurrentItemPosition() + 1;
        int month = wheel_month.getCurrentItemPosition() + 1;
        int year = wheel_year.getCurrentYear();
        String data1 = "";
        String data2 = "";
        System.out.println("date::::" + date + "/" + month + "/" + year);
        // The wheel values belong to whichever calendar is checked; an impossible combination such
        // as 31 February makes the converters return "", and the text views show it blank.
        if (radioDates.getCheckedRadioButtonId() == R.id.radioHijri) {
            data1 = Constant.getHijriToGrego1(date, month, year);
            txtDate1.setText(data1);
            data2 = Constant.getHijriToGrego2(date, month, year);
            txtDate2.setText(data2);
        } else {
            data1 = Constant.getGregoToHijri1(date, month, year);
            txtDate1.setText(data1);
            data2 = Constant.getGregoToHijri2(date, month, year);
            txtDate2.setText(data2);


        }


    }
}
