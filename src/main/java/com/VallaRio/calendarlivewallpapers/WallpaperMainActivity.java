/*
 * Builds a preview of the calendar wallpaper and lets the user install the live wallpaper. At
 * creation a blank screen image is decoded, tinted through Constant and handed to drawCalender,
 * which paints a month grid with Hijri dates, the current date, month and year, and an AnalogClock
 * onto it before showing it in imgFrame. The set-wallpaper button shows a loaded interstitial
 * first and opens the live wallpaper chooser from the ad's close callback, or opens the chooser
 * directly when no ad is ready or the device is offline. The banner ad, when one was created,
 * follows the activity's pause, resume and destroy calls, and the menu and back dialog open store,
 * privacy, share and exit actions.
 */
package com.VallaRio.calendarlivewallpapers;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.Date;
import java.util.Timer;

public class WallpaperMainActivity extends AppCompatActivity {

    private final String TAG = WallpaperMainActivity.class.getSimpleName();
    Button btnSetWallpaper, btnSettings, btnConverter;
    ImageView imgFrame;
    ProgressBar progressBar;
    Bitmap mainBitmap;
    Timer timerTask;
    /**
     * Replaced with a new AnalogClock on every drawCalender call.
     */
    private AnalogClock clock;

    /**
     * Stays null when the device was offline during onCreate, which is why onPause, onResume and
     * onDestroy check it first.
     */
    AdView mAdViewAdmob;
    /**
     * Replaced by a fresh instance on each loadFullScreenAds call, so only the latest request can
     * be shown.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // With these settings no install-age wait applies and the launch count threshold is two,
        // so the rating dialog can first appear on the second launch; the later button re-arms the
        // reminder with an interval of 1.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Only logs the index of the rating-dialog button that was pressed.
                        Log.d(WallpaperMainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        // setLayoutDirection exists only from API 17, so older devices keep the default direction
        // while newer ones get a forced right-to-left layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name_title));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBar);
        imgFrame = findViewById(R.id.imgFrame);
        // Canvas needs a mutable bitmap; any failure in decoding, tinting or drawing is caught and
        // only logged, leaving imgFrame without a preview.
        try {
            mainBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blank_screen);
            mainBitmap = Constant.getTintBitmap(mainBitmap);
            drawCalender(mainBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnSetWallpaper = findViewById(R.id.btnSetWallpaper);
        btnSettings = findViewById(R.id.btnSettings);
        btnConverter = findViewById(R.id.btnConverter);
        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays visible until onPause hides it, which happens when the ad or the chooser
                // covers this activity.
                progressBar.setVisibility(View.VISIBLE);
                if (Constant.isConnected(WallpaperMainActivity.this)) {
                    try {
                        // A ready interstitial is shown and the chooser then opens from
                        // onAdClosed; otherwise a new ad is requested for the next tap and the
                        // chooser opens right away, so the user reaches it either way.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            loadFullScreenAds();
                            openWallpaperActivity();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An ad error must not block the user, so the chooser still opens.
                        openWallpaperActivity();
                    }
                } else {
                    openWallpaperActivity();
                }

            }
        });
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WallpaperMainActivity.this, SettingsActivity.class));
            }
        });
        btnConverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallpaperMainActivity.this, HijriConvertedActivity.class);
                startActivity(intent);
            }
        });
        // The interstitial is preloaded at start only when online; a failure here is logged and
        // the button path falls back to opening the chooser.
        if (Constant.isConnected(WallpaperMainActivity.this)) {
            try {
                loadFullScreenAds();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Constant.isConnected(WallpaperMainActivity.this)) {
            try {
                addBannnerAdsAdmob();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The listener is attached after loadAd, and its onAdClosed opens the chooser, so every
     * interstitial shown through the button leads on to the wallpaper chooser.
     */
    void loadFullScreenAds() throws Exception {
        mInterstitialAd = new InterstitialAd(WallpaperMainActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_app_fullscreen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openWallpaperActivity();

            }
        });


    }


    @Override
    public void onBackPressed() {
        // Yes finishes the activity, the neutral button opens the app's store page and No only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit from app?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNeutralButton("Rate us!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String link = "";
                        // The store page link depends on whether Constant detects the Samsung
                        // store; otherwise the Play Store page for this package is used.
                        if (Constant.isSamsungApps(WallpaperMainActivity.this)) {
                            link = "http://apps.samsung.com/appquery/appDetail.as?appId=" + getPackageName();
                        } else {
                            link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        }
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        // Releases the timer, if any, and the banner before the activity goes away.
        if (timerTask != null)
            timerTask.cancel();
        if (mAdViewAdmob != null) {
            mAdViewAdmob.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item breaks out and still falls through to the superclass call below.
        switch (item.getItemId()) {
            case R.id.action_moreapp:
                if (Constant.isConnected(WallpaperMainActivity.this)) {
                    Intent moreapps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=DEVELOPER+ACCOUNT+NAME"));
                    // The intent is started only if some app can handle it, otherwise a toast is
                    // shown instead of risking an unhandled start.
                    if (Constant.isAvailable(moreapps, WallpaperMainActivity.this)) {
                        startActivity(moreapps);
                    } else {
                        Toast.makeText(WallpaperMainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WallpaperMainActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.action_policy:
                if (Constant.isConnected(WallpaperMainActivity.this)) {
                    // When the privacy URL is null or empty nothing happens, not even a toast.
                    if (Constant.PRICACY_POLICY_URL != null && !Constant.PRICACY_POLICY_URL.equals("")) {
                        Constant.privacyPolicy(WallpaperMainActivity.this);
                    }
                } else {
                    Toast.makeText(WallpaperMainActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_rateus:
                String link = "";
                if (Constant.isSamsungApps(WallpaperMainActivity.this)) {
                    link = "http://apps.samsung.com/appquery/appDetail.as?appId=" + getPackageName();
                } else {
                    link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
            case R.id.action_shareapp:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share text is the app name followed by the Play Store link built from this
                // package name.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " app install from this link https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                if (Constant.isAvailable(intent, WallpaperMainActivity.this)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(WallpaperMainActivity.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Opens the live wallpaper chooser with ClockWallpaperService preselected; the current
     * wallpaper stays until the user picks one there. Any failure is only logged.
     */
    void openWallpaperActivity() {
        try {
            // Also shown here because the path from onAdClosed does not pass through the button
            // handler.
            progressBar.setVisibility(View.VISIBLE);
            Intent i = new Intent();
            i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this, ClockWallpaperService.class));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pausing the banner before super.onPause; hiding the progress bar here clears it once the
     * chooser or ad has taken over.
     */
    @Override
    protected void onPause() {
        if (mAdViewAdmob != null) {
            mAdViewAdmob.pause();
        }
        super.onPause();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Drawing is in bitmap pixels and scales from the canvas size. Example for 1080x2400: h = 960,
     * rows step originYBase = 137 from y = 1097 down to 1919, and columns step originXBase = 120
     * from x = 120 to 840.
     */
    void drawCalender(Bitmap bm) {
        clock = new AnalogClock(getApplicationContext());
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String style = pref.getString("font_type_key", getResources().getString(R.string.font_default_value));
        boolean isHandSec = pref.getBoolean("displayHandSec", true);
        Typeface tf = Typeface.createFromAsset(getAssets(), style);
        paint.setTypeface(Typeface.create(tf, Typeface.BOLD));

        // dates is read as 7x7. Row 0 holds the weekday headers and rows 1-6 the day numbers.
        String dates[][] = Constant.getAllDateOfMonth(Constant.getMonth());
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int h = (int) (height / 2.5);

        int originXBase = width / 9;
        int originYBase = h / 7;
        int OriginX = originXBase;
        int OriginY = h + originYBase;
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 7; j++) {
                // The header row and empty or null cells keep day 0, so only filled date cells can
                // match the current day.
                int day = 0;
                if (i != 0) {
                    if (dates[i][j] != null && !dates[i][j].equals(""))
                        day = Integer.valueOf(dates[i][j]);
                }

                // The current day is drawn at 200px in the month's colour, with its Hijri date at
                // 100px half a row step below.
                if (Constant.getCurrentDay() == day) {
                    paint.setColor(ClockWallpaperService.colorMonthArray[Constant.getMonth()]);
                    int centerFontSize = 200;
                    paint.setTextSize(centerFontSize);
                    canvas.drawText(dates[i][j], OriginX, OriginY, paint);
                    if (dates[i][j] != null && !dates[i][j].equals("")) {
                        paint.setColor(ClockWallpaperService.colorMonthArray[Constant.getMonth()]);
                        int arabucFontSize = 100;
                        paint.setTextSize(arabucFontSize);
                        String hijriDate = Constant.getHijriDate(Integer.valueOf(dates[i][j]), Constant.getMonth(), Constant.getCurrentYear());
                        canvas.drawText(hijriDate, OriginX, OriginY + originYBase / 2, paint);
                    }

                } else if (j == 0 || j == 6) {
                    paint.setColor(Color.RED);
                    int headerFontSize2 = 150;
                    paint.setTextSize(headerFontSize2);
                    canvas.drawText(dates[i][j], OriginX, OriginY, paint);
                    if (i != 0) {
                        if (dates[i][j] != null && !dates[i][j].equals("")) {
                            paint.setColor(Color.BLACK);
                            int weekFontSize = 75;
                            paint.setTextSize(weekFontSize);
                            String hijriDate = Constant.getHijriDate(Integer.valueOf(dates[i][j]), Constant.getMonth(), Constant.getCurrentYear());
                            canvas.drawText(hijriDate, OriginX, OriginY + originYBase / 2, paint);
                        }
                    }
                } else {
                    // Other cells use black 150px text for the Gregorian value and 75px for the
                    // Hijri date below it.
                    paint.setColor(Color.BLACK);
                    int textSize = 150;
                    paint.setTextSize(textSize);
                    canvas.drawText(dates[i][j], OriginX, OriginY, paint);
                    if (i != 0) {
                        if (dates[i][j] != null && !dates[i][j].equals("")) {
                            paint.setColor(Color.BLACK);
                            int weekFontSize = 75;
                            paint.setTextSize(weekFontSize);
                            String hijriDate = Constant.getHijriDate(Integer.valueOf(dates[i][j]), Constant.getMonth(), Constant.getCurrentYear());
                            canvas.drawText(hijriDate, OriginX, OriginY + originYBase / 2, paint);

                        }
                    }
                }
                // Moves one column right; the column position resets after each row.
                OriginX += originXBase;
            }
            // After the header row a gray rounded line is drawn 40px under it. Example at width
            // 1080: from x = 120 to 1080 - 160 = 920.
            if (i == 0) {
                Paint paintLine = new Paint();
                paintLine.setAntiAlias(true);
                paintLine.setTypeface(Typeface.create(tf, Typeface.BOLD));
                paintLine.setColor(Color.GRAY);
                paintLine.setStrokeWidth(10f);
                paintLine.setStrokeCap(Paint.Cap.ROUND);
                int y = OriginY + 40;
                int startX = originXBase;
                int stopX = (width - (originXBase + 40));
                canvas.drawLine(startX, y, stopX, y, paintLine);
            }
            // Next row down, restarting at the first column.
            OriginY += originYBase;
            OriginX = originXBase;

        }

        Paint pnYearMonth = new Paint();
        pnYearMonth.setTypeface(Typeface.create(tf, Typeface.BOLD));
        pnYearMonth.setColor(Color.WHITE);
        int fontXMHigh = 300;
        pnYearMonth.setTextSize(fontXMHigh);
        // newHeight is two thirds of a third of the height. Example at height 2400: weekDayHeight
        // = 800, lift = 266, newHeight = 534, and the year line's baseline sits at 534 - 300 =
        // 234.
        int weekDayHeight = height / 3;
        int lift = weekDayHeight / 3;
        int topMargin = 50;
        int newHeight = weekDayHeight - lift;
        // Gregorian year followed by the Hijri year in parentheses, both taken for today's date.
        String yMH = Constant.getCurrentYear() + "(" + Constant.getHijriYear(Constant.getCurrentDay(), Constant.getMonth(), Constant.getCurrentYear()) + ")";
        canvas.drawText(yMH, topMargin, newHeight - fontXMHigh, pnYearMonth);


        Paint pnWeekDay = new Paint();
        pnWeekDay.setTypeface(Typeface.create(tf, Typeface.BOLD));
        pnWeekDay.setColor(ClockWallpaperService.colorMonthArray[Constant.getMonth()]);
        int fontSize = 200;
        pnWeekDay.setTextSize(fontSize);
        // Centres the day name horizontally by moving left by half its measured width; its
        // baseline is three eighths of the height plus 80, e.g. 900 + 80 = 980 at height 2400.
        int bounds = (int) (pnWeekDay.measureText(Constant.getCurrentDayName()) / 2);
        int xWeekDayPos = (width / 2) - bounds;
        int topMarginWeekDay = 80;
        int heightWeekDay = ((height / 8) * 3) + topMarginWeekDay;
        canvas.drawText(Constant.getCurrentDayName(), xWeekDayPos, heightWeekDay, pnWeekDay);

        Paint pnDay = new Paint();
        pnDay.setTypeface(Typeface.create(tf, Typeface.NORMAL));
        pnDay.setColor(Color.WHITE);
        int fontSizeB = 200;
        pnDay.setTextSize(fontSizeB);
        int defaultSidePostion = 50;
        // The Gregorian day number shares baseline newHeight with the month name, and the Hijri
        // date goes 200px lower, e.g. at 734 when newHeight is 534.
        canvas.drawText(Constant.getCurrentDay() + "", defaultSidePostion, newHeight, pnDay);

        int dayHeight = newHeight + 200;
        String hijriDate = Constant.getHijriDate(Constant.getCurrentDay(), Constant.getMonth(), Constant.getCurrentYear());
        canvas.drawText(hijriDate, defaultSidePostion, dayHeight, pnDay);

        Paint pnMonth = new Paint();
        pnMonth.setTypeface(Typeface.create(tf, Typeface.BOLD));
        pnMonth.setColor(Color.WHITE);
        int fontXLSeMnth = 200;
        pnMonth.setTextSize(fontXLSeMnth);
        // Measured with the 200px week-day paint, so the month name starts 50px past the width the
        // day name takes at that size.
        int xMonthPos = (int) (pnWeekDay.measureText(Constant.getCurrentDayName()) + 50);
        canvas.drawText(Constant.getMonthFullName(), xMonthPos, newHeight, pnMonth);
        String hijriMonth = Constant.getHijriMonth(Constant.getCurrentDay(), Constant.getMonth(), Constant.getCurrentYear());
        canvas.drawText(hijriMonth, xMonthPos, dayHeight, pnMonth);

        // The clock centre is three quarters across and a quarter down plus 50. Example at
        // 1080x2400: centre (810, 650), radius 432.
        int mclockcenter = width;
        int clkbaseline = width / 4;

        int clockRadius = (int) (width * .4f);
        int[] colors = new int[3];
        colors[0] = Color.BLACK;
        colors[1] = Color.BLACK;
        colors[2] = Color.RED;

        Paint paintClock = new Paint();
        paintClock.setAntiAlias(true);
        paintClock.setStyle(Paint.Style.STROKE);
        paintClock.setStrokeWidth(5.0f);
        mclockcenter = mclockcenter - clkbaseline;
        clkbaseline = (height / 4) + topMargin;

        // The clock is set to the current time; the second hand follows the displayHandSec
        // preference, and wall_img from PREF_WALL defaults to 0.
        clock.config(mclockcenter, clkbaseline, clockRadius, new Date(), paintClock, colors, isHandSec, getSharedPreferences("PREF_WALL", MODE_PRIVATE).getInt("wall_img", 0));
        clock.draw(canvas);
        // The finished bitmap is the preview shown on screen.
        imgFrame.setImageBitmap(bm);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdViewAdmob!=null){
            mAdViewAdmob.resume();
        }
    }

    /**
     * Old views are removed first so repeated calls do not stack banners; without a connection the
     * container just stays empty.
     */
    void addBannnerAdsAdmob() {
        LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);
        linearLayout.removeAllViews();
        if (Constant.isConnected(WallpaperMainActivity.this)) {
            mAdViewAdmob = new AdView(WallpaperMainActivity.this);
            AdSize adSize = getAdSize();
            mAdViewAdmob.setAdSize(adSize);
            mAdViewAdmob.setAdUnitId(getResources().getString(R.string.admob_app_banner));
            AdRequest requestAdmob = new AdRequest.Builder().build();
            linearLayout.addView(mAdViewAdmob);
            mAdViewAdmob.loadAd(requestAdmob);
        }
    }

    /**
     * The adaptive banner width is given in dp, so pixels are divided by density. Example: 1080px
     * at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (int) (adWidthPixels / density));
    }

}
