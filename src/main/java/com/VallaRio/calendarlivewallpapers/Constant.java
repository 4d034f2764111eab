package com.VallaRio.calendarlivewallpapers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Constant {
    /**
     * Weekday names ordered Sunday first, so index equals Calendar.DAY_OF_WEEK minus 1;
     * getAllDateOfMonth relies on this order to line column b up with DAY_OF_WEEK b+1.
     */
    public static String[] daysStr = {"الأحد", "الاثنين", "ثلاثاء", "الأربعاء", "خميس", "جمعة", "السبت"};
    /**
     * Islamic month names indexed 0..11; getHijriMonth reads them with Joda's 1-based month minus
     * 1.
     */
    public static String[] hijriMonth = {"محرم", "صفر", "ربيع الأول", "ربيع الثاني", "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"};
    /**
     * Same order as hijriMonth; getGregoToHijri1 formats with it and the converter screen loads it
     * into its month wheel, so wheel position equals array index.
     */
    public static String[] hijriMonthSpinner = {"محرم", "صفر", "ربيع الأول", "ربيع الثاني", "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"};
    /**
     * Gregorian month names indexed 0..11, used by getHijriToGrego1 and as the converter's month
     * wheel data.
     */
    public static String[] GregoMonthSpinner = {"يناير", "فبراير", "مارس", "أبريل", "ماي", "يونيو", "يوليو", "اغسطس", "سبتمبر", "أكتوبر", "نونبر", "دجنبر"};

    /**
     * Shows a dialog whose body is a WebView on PRICACY_POLICY_URL; both buttons only dismiss it
     * and nothing is stored.
     */
    public static void privacyPolicy(final Context context) {



        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Privacy Policy");
        WebView wv = new WebView(context);
        wv.loadUrl(PRICACY_POLICY_URL);
        // Both overloads load the tapped link into the same view, keeping navigation inside the
        // dialog; the WebResourceRequest overload is the one called on API 24 and up.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }
        });
        builder.setView(wv);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }


    /**
     * True when the Wi-Fi or the mobile network info reports connected or connecting. Either info
     * can be null on a device without that radio, hence the null checks; other transports are not
     * looked at.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isAvailable = false;
        if ((wifi != null && wifi.isConnectedOrConnecting()) || (mobile != null && mobile.isConnectedOrConnecting())) {

            isAvailable = true;
        }
        if (isAvailable) {

            Log.d("Network Available ", "YES");
        } else {

            Log.d("Network Available ", "NO");
        }

        return isAvailable;
    }

    /**
     * Walks every installed application and returns true on the first case-insensitive match of
     * the fixed store package name; an empty list gives false.
     */
    public static boolean isSamsungApps(Context context) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = context.getPackageManager();

        //get a list of installed apps.
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            //if there is a match of package name:

            if ((packageInfo.packageName).equalsIgnoreCase("com.sec.android.app.samsungapps")) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one activity resolves the intent under MATCH_DEFAULT_ONLY, letting a
     * caller check before startActivity.
     */
    public static boolean isAvailable(Intent intent, Context context) {
        PackageManager mgr = context.getPackageManager();
        List<ResolveInfo> list =
                mgr.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * The policy page the app ships in its assets; the WebView of privacyPolicy loads it.
     */
    public static String PRICACY_POLICY_URL = "file:///android_asset/privacy_policy.html";

    /**
     * Calendar.MONTH is 0-based (January is 0), the form the getHijri* methods and the converter's
     * month wheel positions expect.
     */
    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        return month;
    }

    /**
     * Returns the Hijri day of month as text. Example: monthOfYear 5 becomes Joda month 6, so (16,
     * 5, 2020) is read as 16 June 2020. An impossible date throws from Joda and is not caught
     * here.
     */
    public static String getHijriDate(int dayOfMonth, int monthOfYear, int year) {

        String finalDate = "";
        ISOChronology iso = ISOChronology.getInstanceUTC();
        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(year, monthOfYear + 1, dayOfMonth, iso);
        // The date is taken at the current time of day in UTC, then read back in the UTC Islamic
        // chronology, so the day stays the same in any device zone.
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), islamic);

        System.out.println(islamicDate);

        // Joining with "" turns the int into decimal text; gotoTodayDate parses it back with
        // Integer.parseInt.
        finalDate = islamicDate.getDayOfMonth() + "";

        return finalDate;
    }

    /**
     * Same conversion as getHijriDate, returning the Islamic year as text.
     */
    public static String getHijriYear(int dayOfMonth, int monthOfYear, int year) {

        String finalDate = "";
        ISOChronology iso = ISOChronology.getInstanceUTC();
        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(year, monthOfYear + 1, dayOfMonth, iso);
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), islamic);

        finalDate = islamicDate.getYear() + "";

        return finalDate;
    }

    /**
     * Joda months run 1..12, so subtracting 1 indexes hijriMonth; e.g. Islamic month 9 reads index
     * 8.
     */
    public static String getHijriMonth(int dayOfMonth, int monthOfYear, int year) {

        String finalDate = "";
        ISOChronology iso = ISOChronology.getInstanceUTC();
        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(year, monthOfYear + 1, dayOfMonth, iso);
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), islamic);


        System.out.println("Month Of Hijri" + hijriMonth[islamicDate.getMonthOfYear() - 1]);
        finalDate = hijriMonth[islamicDate.getMonthOfYear() - 1];

        return finalDate;
    }

    /**
     * Returns the 0-based Islamic month index, matching hijriMonthSpinner positions on the month
     * wheel.
     */
    public static int getHijriMonthInteger(int dayOfMonth, int monthOfYear, int year) {

        ISOChronology iso = ISOChronology.getInstanceUTC();
        IslamicChronology islamic = IslamicChronology.getInstanceUTC();
        LocalDate localDate = new LocalDate(year, monthOfYear + 1, dayOfMonth, iso);
        LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), islamic);

        return islamicDate.getMonthOfYear() - 1;
    }

    /**
     * Builds a 7x7 grid for the given 0-based month of the current year: row 0 holds the weekday
     * headers, rows 1-6 the day numbers as text, and "" fills blank cells. Six rows of seven (42
     * cells) fit the worst case of 6 leading blanks plus 31 days.
     */
    public static String[][] getAllDateOfMonth(int month) {

        Calendar calendar = Calendar.getInstance();

        // month is 0-based: 0-->jan, 1-->feb... 11-->dec
        calendar.set(Calendar.MONTH, month);
        // Setting the day to 1 keeps the lenient Calendar from rolling over. Without it, on the
        // 31st with month 1 the fields would resolve to early March, and getActualMaximum would
        // measure March.
        calendar.set(Calendar.DATE, 1);

        // Length of the target month, e.g. 28 or 29 for February depending on the current year.
        int maxDate = calendar.getActualMaximum(Calendar.DATE);

        String dates[][] = new String[7][7];
        dates[0][0] = daysStr[0];
        dates[0][1] = daysStr[1];
        dates[0][2] = daysStr[2];
        dates[0][3] = daysStr[3];
        dates[0][4] = daysStr[4];
        dates[0][5] = daysStr[5];
        dates[0][6] = daysStr[6];
        // Next day number to place; it only advances once a number is written.
        int counter = 1;
        for (int a = 1; a < 7; a++) {
            for (int b = 0; b < 7; b++) {
                // Every cell after the last day of the month is left blank.
                if (counter > maxDate) {
                    dates[a][b] = "";
                } else {
                    calendar.set(Calendar.DATE, counter);

                    int day = calendar.get(Calendar.DAY_OF_WEEK);
                    // Until day 1 reaches the column whose b+1 equals its DAY_OF_WEEK (Sunday is
                    // 1), cells stay blank and continue skips counter++. Example: if the 1st is a
                    // Wednesday (4), columns 0-2 of row 1 are blank and "1" lands in column 3.
                    if (counter == 1) {
                        if (b + 1 == day) {
                            dates[a][b] = counter + "";
                        } else {
                            dates[a][b] = "";
                            continue;
                        }
                    } else {
                        dates[a][b] = counter + "";
                    }


                    counter++;
                }
            }
        }
        return dates;

    }

    public static int getCurrentDay() {
        int currentDay = 0;
        Calendar cal = Calendar.getInstance();
        currentDay = cal.get(Calendar.DAY_OF_MONTH);
        return currentDay;
    }

    public static int getCurrentYear() {
        int currentYear = 0;
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        return currentYear;
    }

    /**
     * Full month name in the default locale via pattern "MMMM"; the initial value is always
     * overwritten.
     */
    public static String getMonthFullName() {
        String fullName = "January";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        fullName = month_date.format(cal.getTime());
        return fullName;
    }

    /**
     * Full weekday name in the default locale via pattern "EEEE".
     */
    public static String getCurrentDayName() {
        String dayName = "Sunday";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        dayName = dayFormat.format(cal.getTime());
        return dayName;
    }

    /**
     * Averages each channel of this month's base colour from ClockWallpaperService.colorMonthArray
     * with a random 0..255, so the result stays near the month's hue. Example: red 200 with random
     * 100 gives 150. The maximum is (255+255)/2 = 255, so channels stay in range, and Color.rgb
     * makes the colour opaque. getMonth returns 0..11, so the array must hold 12 entries.
     */
    public static int getRandomColor() {
        Random rand = new Random();
        int monthColor = ClockWallpaperService.colorMonthArray[getMonth()];
        int r = (Color.red(monthColor) + rand.nextInt(256)) / 2;
        int g = (Color.green(monthColor) + rand.nextInt(256)) / 2;
        int b = (Color.blue(monthColor) + rand.nextInt(256)) / 2;
        int randomColor = Color.rgb(r, g, b);
        return randomColor;

    }

    public static Bitmap getTintBitmap(Bitmap bitmapOriginal) {
        Paint paint = new Paint();
        // SRC_IN keeps the source alpha and replaces its colour, so opaque pixels take the random
        // tint and transparent ones stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(Constant.getRandomColor(), PorterDuff.Mode.SRC_IN));
        // The tint is drawn into a new ARGB_8888 bitmap of the same size, so the input bitmap is
        // not drawn on.
        Bitmap bmp = Bitmap.createBitmap(bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bmp);
        canvasResult.drawBitmap(bitmapOriginal, 0, 0, paint);
        return bmp;
    }

    /**
     * Takes a 1-based Hijri date and returns "weekday,day/Gregorian month name/year". Any
     * exception, such as day 30 in a 29-day Islamic month, is caught and leaves the result "".
     */
    public static String getHijriToGrego1(int day, int month, int year) {
        String finalDate = "";
        try {

            ISOChronology iso = ISOChronology.getInstanceUTC();
            IslamicChronology islamic = IslamicChronology.getInstanceUTC();
            // Joda's Islamic months alternate 30 and 29 days, so the same day number can be valid
            // in one month and throw in the next.
            LocalDate islamicDate = new LocalDate(year, month, day, islamic);
            LocalDate localDate = new LocalDate(islamicDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), iso);

            // Joda's LocalDate.toString gives ISO "yyyy-MM-dd", the exact pattern
            // getDayNameFromDate parses.
            finalDate = getDayNameFromDate(localDate.toString()) + "," + localDate.getDayOfMonth() + "/" + GregoMonthSpinner[localDate.getMonthOfYear() - 1] + "/" + localDate.getYear();
            System.out.println("Hijri to Grego" + finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Takes a 1-based Gregorian date and returns "weekday,Hijri day/Islamic month name/Hijri
     * year". An impossible input such as 31 April throws and yields "".
     */
    public static String getGregoToHijri1(int day, int month, int year) {
        String finalDate = "";
        try {

            ISOChronology iso = ISOChronology.getInstanceUTC();
            IslamicChronology islamic = IslamicChronology.getInstanceUTC();
            LocalDate localDate = new LocalDate(year, month, day, iso);
            LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), islamic);

            // the day name comes from the Gregorian date, which SimpleDateFormat can parse
            finalDate = getDayNameFromDate(localDate.toString()) + "," + islamicDate.getDayOfMonth() + "/" + hijriMonthSpinner[islamicDate.getMonthOfYear() - 1] + "/" + islamicDate.getYear();
            System.out.println("Grego to Hijri" + finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Takes a 1-based Hijri date and returns "weekday,Hijri dd/MM/yyyy" + "H|" + "Gregorian
     * dd/MM/yyyy". Hijri comes first in both *2 methods.
     */
    public static String getHijriToGrego2(int day, int month, int year) {
        String finalDate = "";
        try {

            ISOChronology iso = ISOChronology.getInstanceUTC();
            IslamicChronology islamic = IslamicChronology.getInstanceUTC();
            LocalDate islamicDate = new LocalDate(year, month, day, islamic);
            LocalDate localDate = new LocalDate(islamicDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), iso);


            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            String hijri_Date = null;
            String gdate = null;
            try {
                // Re-parses the ISO text with SimpleDateFormat only to reorder its fields, e.g.
                // "2020-06-16" becomes "16/06/2020".
                gdate = outputFormat.format(inputFormat.parse(localDate.toString()));
                // The Joda pattern uses the LocalDate's own Islamic chronology, so these fields
                // are Hijri and zero-padded.
                hijri_Date = islamicDate.toString("dd/MM/yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }


            finalDate = getDayNameFromDate(localDate.toString()) + "," + hijri_Date + "H|" + gdate;
            System.out.println("Hijri to Grego" + finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Gregorian-input counterpart of getHijriToGrego2, producing text of the same shape, Hijri
     * part first.
     */
    public static String getGregoToHijri2(int day, int month, int year) {
        String finalDate = "";
        try {

            ISOChronology iso = ISOChronology.getInstanceUTC();
            IslamicChronology islamic = IslamicChronology.getInstanceUTC();
            LocalDate localDate = new LocalDate(year, month, day, iso);
            LocalDate islamicDate = new LocalDate(localDate.toDateTimeAtCurrentTime(DateTimeZone.UTC), islamic);

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            String hijri_Date = null;
            String gdate = null;
            try {
                gdate = outputFormat.format(inputFormat.parse(localDate.toString()));
                hijri_Date = islamicDate.toString("dd/MM/yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            finalDate = getDayNameFromDate(localDate.toString()) + "," + hijri_Date + "H|" + gdate;

            System.out.println("grego to Hijri" + finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Parses "yyyy-MM-dd" and formats the abbreviated weekday ("EEE") in the default locale.
     * Example: "2020-06-16" gives Tuesday's short name. Both steps use the default time zone, so
     * the day does not shift; on a parse failure it returns "".
     */
    public static String getDayNameFromDate(String dateInp) {
        String day = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateInp);
            sdf = new SimpleDateFormat("EEE");
            day = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }
}
