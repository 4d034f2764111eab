/*
 * Runs a live wallpaper that redraws itself about every 200 ms while it is visible. Each frame
 * fills a solid colour, stretches a tinted drawable over the canvas, draws a seven-by-seven month
 * grid and today's date block, and optionally draws an AnalogClock on top. Each engine reads three
 * preferences in its constructor and keeps them current through a change listener, so the next
 * frame picks up new values. The redraw loop is a Handler that posts drawRunner, and each draw()
 * call schedules the next one.
 */
package com.VallaRio.calendarlivewallpapers;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

public class ClockWallpaperService extends WallpaperService {

    /**
     * Twelve colours indexed by Constant.getMonth(), used for today's grid cell and the weekday
     * name, so that index must stay within 0..11.
     */
    public static int[] colorMonthArray = {Color.parseColor("#204e99"),Color.parseColor("#f6800a")
            ,Color.parseColor("#f8ad00"),Color.parseColor("#4d361f"),Color.parseColor("#754900")
            ,Color.parseColor("#1a0810"),Color.parseColor("#242424"),Color.parseColor("#4642b9")
            ,Color.parseColor("#e1a601"),Color.parseColor("#61a624"),Color.parseColor("#13160d")
            ,Color.parseColor("#c80519")};

    /**
     * Each call builds a new engine with its own handler loop and listener registration.
     */
    public WallpaperService.Engine onCreateEngine() {
        return new ClockWallpaperEngine();
    }

    private class ClockWallpaperEngine extends WallpaperService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Created on the thread that constructs the engine, so drawRunner and every draw() run on
         * that thread's looper.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunner = new Runnable() {
            public void run() {
                draw();
            }
        };
        /**
         * Passed unchanged to AnalogClock.config on every frame.
         */
        private int[] colors = { Color.BLACK, Color.BLACK, Color.RED };
        /**
         * Starts true, so the draw posted by the constructor keeps rescheduling itself before any
         * visibility callback arrives.
         */
        private boolean visible = true;
        private boolean displayHandSec;
        private SharedPreferences prefs;
        /**
         * Stays 0 until onSurfaceChanged runs, so frames drawn earlier place text and the clock
         * using zero dimensions.
         */
        private int height;
        private int width;
        private Paint paint;
        private int bgColor;
        private boolean displayClock;
        String fontType;
        private int clockIndex;
        private AnalogClock clock;

        /**
         * The preference defaults here match those in onSharedPreferenceChanged. The first draw is
         * posted at once; if the surface is not ready, lockCanvas returns null and draw() only
         * reschedules.
         */
        public ClockWallpaperEngine() {
            super();
            prefs = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);
            displayHandSec = prefs.getBoolean("displayHandSec", true);
            displayClock = prefs.getBoolean("displayclock", true);
            fontType = prefs.getString("font_type_key",getResources().getString(R.string.font_default_value));

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            bgColor = Color.parseColor("#FFFFFF");

            clock = new AnalogClock(getApplicationContext());
            handler.post(drawRunner);
        }

        /**
         * Hiding removes the pending runnable, which stops the loop. Showing posts a fresh run,
         * and draw() clears any duplicate before it reposts.
         */
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                handler.post(drawRunner);
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(drawRunner);
            // The listener registered in the constructor is released here, so preference changes
            // stop reaching this engine until its surface is created again.
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Stores the size used by drawTodayDateAndMonth and by the clock placement in
         * draw(Canvas).
         */
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Registers the listener again after onSurfaceDestroyed released it.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Decodes and tints the drawable on every frame, stretches it to the whole canvas with
         * FILL (aspect ratio not kept), then recycles it. Any exception is printed, and the frame
         * continues without the bitmap.
         */
        private void drawBackground(Canvas canvas) {
            try {
                Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blank_screen);

                bgBitmap = Constant.getTintBitmap(bgBitmap);
                if(bgBitmap!=null) {
                    Matrix mMatrix = new Matrix();

                    RectF bgRect = new RectF(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
                    RectF canvasRect =
                            new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
                    mMatrix.setRectToRect(bgRect, canvasRect, Matrix.ScaleToFit.FILL);
                    canvas.drawBitmap(bgBitmap, mMatrix, paint);
                    bgBitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void drawCalendar(final Canvas canvas) {
            Paint paint = new Paint();

            Typeface tf = Typeface.createFromAsset(getAssets(), fontType);
            paint.setTypeface(Typeface.create(tf,Typeface.BOLD));

            int startX = 0, startY = 0;
            int cols = 7;
            int rows = 7;

            String[][] dates = Constant.getAllDateOfMonth(Constant.getMonth());
            // Column width is a ninth of the canvas and the first column starts one width in, so
            // with a width of 1080 the columns sit at x = 120, 240, …, 840.
            int borderWidth = canvas.getWidth()/9;
            // With a height of 1920, borderHeight is 768 and cellHeight is 768/7 = 109 after
            // truncation, so the header baseline lands at 768 + 109 = 877.
            int borderHeight = (int) (canvas.getHeight() / 2.5);
            int cellHeight = borderHeight/rows;

            //Draw rows
            startX = borderWidth;
            startY += borderHeight;
            startY += cellHeight;
            for (int y = 0; y < rows; y++) {
                int cellX = startX;
                for (int x = 0; x < cols; x++) {

                    // Day number of this cell; the header row and empty cells count as 0
                    int day = 0;
                    // Row 0 is the weekday header and is never parsed as a number. Integer.valueOf
                    // throws on any other non-numeric cell text.
                    if (y != 0 && dates[y][x] != null && !dates[y][x].equals("")) {
                        day = Integer.valueOf(dates[y][x]);
                    }
                    // Only the day number is compared, so header and blank cells, which hold 0
                    // here, match only when the current day is 0.
                    if(Constant.getCurrentDay() == day){

                        // Today's cell uses the month colour at size 70, with the
                        // Constant.getHijriDate text at size 35 half a cell lower.
                        paint.setColor(colorMonthArray[Constant.getMonth()]);
                        paint.setTextSize(70);
                        canvas.drawText(dates[y][x], cellX, startY, paint);

                        if (dates[y][x] != null && !dates[y][x].equals("")) {
                            paint.setColor(colorMonthArray[Constant.getMonth()]);
                            paint.setTextSize(35);
                            canvas.drawText(Constant.getHijriDate(Integer.valueOf(dates[y][x]),Constant.getMonth(),Constant.getCurrentYear()), cellX, startY + cellHeight / 2, paint);
                        }

                    }else if(x == 0 || x == 6){
                        paint.setColor(Color.RED);
                        paint.setTextSize(50);
                        canvas.drawText(dates[y][x], cellX, startY, paint);

                        if(y!=0){
                            if (dates[y][x] != null && !dates[y][x].equals("")) {
                                paint.setColor(Color.BLACK);
                                paint.setTextSize(25);
                                canvas.drawText(Constant.getHijriDate(Integer.valueOf(dates[y][x]),Constant.getMonth(),Constant.getCurrentYear()), cellX, startY + cellHeight / 2, paint);
                            }
                        }
                    }
                    else{
                        paint.setColor(Color.BLACK);
                        paint.setTextSize(50);
                        canvas.drawText(dates[y][x], cellX, startY, paint);

                        if(y!=0){
                            if (dates[y][x] != null && !dates[y][x].equals("")) {
                                paint.setColor(Color.BLACK);
                                paint.setTextSize(25);
                                canvas.drawText(Constant.getHijriDate(Integer.valueOf(dates[y][x]),Constant.getMonth(),Constant.getCurrentYear()), cellX, startY + cellHeight / 2, paint);
                            }
                        }
                    }

                    cellX+=borderWidth;
                }

                if(y == 0) {
                    Paint paintLine = new Paint();
                    paintLine.setAntiAlias(true);
                    paintLine.setTypeface(Typeface.create(tf,Typeface.BOLD));

                    paintLine.setColor(Color.GRAY);
                    paintLine.setStrokeWidth(10f);

                    paintLine.setStrokeCap(Paint.Cap.ROUND);

                    canvas.drawLine(borderWidth,startY + 40,canvas.getWidth() - (borderWidth + 40),startY + 40,paintLine);
                }
                // Rows advance by cellHeight, so the second line drawn at startY + cellHeight/2
                // sits between one row's baseline and the next.
                startY+=cellHeight;
            }
        }

        /**
         * Draws four text blocks in the chosen font, each placed from this.width and this.height
         * rather than the canvas size.
         */
        private void drawTodayDateAndMonth(Canvas canvas) {
            Typeface tf = Typeface.createFromAsset(getAssets(), fontType);

            Paint pnYearMonth = new Paint();
            pnYearMonth.setTypeface(Typeface.create(tf,Typeface.BOLD));
            pnYearMonth.setColor(Color.WHITE);
            pnYearMonth.setTextSize(100);
            int xPos = 50;
            // With a height of 1920 this is 640 − 213 − 200 = 227.
            int yPos = ((this.height / 3)
                    - ((this.height / 3) / 3)) - 200;
            canvas.drawText(Constant.getCurrentYear() + "(" + Constant.getHijriYear(Constant.getCurrentDay(),Constant.getMonth(),Constant.getCurrentYear())+")", xPos, yPos, pnYearMonth);


            Paint pnWeekDay =  new Paint();
            pnWeekDay.setTypeface(Typeface.create(tf,Typeface.BOLD));

            pnWeekDay.setColor(colorMonthArray[Constant.getMonth()]);
            pnWeekDay.setTextSize(40);
            //Centered X coordinate
            xPos = (this.width/2) - (int)(pnWeekDay.measureText(Constant.getCurrentDayName())/2.0f);
            // With a height of 1920 the weekday name sits at 720 + 80 = 800, centred horizontally
            // by subtracting half its measured width.
            yPos = ((this.height/8)*3)+ 80;
            canvas.drawText(Constant.getCurrentDayName(), xPos, yPos, pnWeekDay);

            Paint pnDay = new Paint();
            pnDay.setTypeface(Typeface.create(tf,Typeface.NORMAL));
            pnDay.setColor(Color.WHITE);
            pnDay.setTextSize(75);
            xPos = 50;
            yPos = (this.height / 5);
            canvas.drawText(Constant.getCurrentDay() + "", xPos, yPos, pnDay);
            // The second line is drawn 100 px below the day number, at the same x.
            canvas.drawText(Constant.getHijriDate(Constant.getCurrentDay(),Constant.getMonth(),Constant.getCurrentYear()), xPos, yPos + 100, pnDay);

            Paint pnMonth = new Paint();
            pnMonth.setTypeface(Typeface.create(tf,Typeface.BOLD));
            pnMonth.setColor(Color.WHITE);
            pnMonth.setTextSize(40);
            // Reuses the weekday paint at size 40 to measure the day name, so the month name's
            // left edge moves with the length of the weekday name.
            xPos =(int) pnWeekDay.measureText(Constant.getCurrentDayName());
            yPos = (this.height / 5);
            canvas.drawText(Constant.getMonthFullName(), xPos, yPos, pnMonth);
            canvas.drawText(Constant.getHijriMonth(Constant.getCurrentDay(),Constant.getMonth(),Constant.getCurrentYear()), xPos, yPos + 100, pnMonth);
        }

        /**
         * Locks the canvas, draws, and posts the frame only if a canvas was obtained; errors from
         * unlocking are printed. Removing callbacks before reposting keeps at most one pending
         * run, so overlapping posts do not multiply the loop.
         */
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {
                    draw(c);
                }
            } finally {
                if (c != null) {
                    try {
                        holder.unlockCanvasAndPost(c);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            handler.removeCallbacks(drawRunner);
            if (visible) {
                // A 200 ms delay gives about five frames a second, which lets the second hand move
                // when it is shown.
                handler.postDelayed(drawRunner, 200);
            }
        }

        /**
         * Drawing order sets layering: solid fill, stretched bitmap, calendar, today block, and
         * the clock last on top.
         */
        private void draw(Canvas c) {
            c.drawColor(bgColor);
            drawBackground(c);

            //Draw Calendar
            drawCalendar(c);

            //Draw today(Day,Date,Month)
            drawTodayDateAndMonth(c);

            // Read on each frame from a separate private preferences file; the "wall_img" value,
            // default 0, goes only to the clock.
            SharedPreferences pref = getSharedPreferences("PREF_WALL", MODE_PRIVATE);

            if (this.displayClock) {
                // With a width of 1080 and a height of 1920 the values passed are 810, 530 and
                // 432.
                this.clock.config(
                        this.width - this.width / 4, (this.height / 4) + 50,
                        (int) (this.width * 0.4f),
                        new Date(), this.paint,
                        this.colors, this.displayHandSec, pref.getInt("wall_img", 0));
                this.clock.draw(c);
            }
        }

        /**
         * Handles only these three keys and ignores the rest. The updated fields take effect on
         * the next scheduled frame.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPref,
                                              String key) {
            if ("displayHandSec".equals(key)) {
                displayHandSec = sharedPref.getBoolean("displayHandSec", true);
            }
            if ("displayclock".equals(key)) {
                displayClock = sharedPref.getBoolean("displayclock", true);
            }

            if ("font_type_key".equals(key)) {
                fontType = sharedPref.getString("font_type_key",getResources().getString(R.string.font_default_value));
            }

        }

    }
}
