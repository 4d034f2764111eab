package com.VallaRio.calendarlivewallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Calendar;
import java.util.Date;

/**
 * Draws a dial image and the hour, minute and optional second hands for a configured time around a
 * centre, within a radius.
 */
public class AnalogClock {

    /** Indexed by the wall_img setting; 0 is the default dial. */
    private static final int[] DIALS = {R.drawable.dial_disc, R.drawable.dial_ring_white, R.drawable.dial_ring_dark};

    private final Context context;
    private int centerX, centerY, radius;
    private final Calendar time = Calendar.getInstance();
    private Paint paint;
    private int[] colors;
    private boolean displayHandSec;
    private int wallImg = -1;
    private Bitmap dial;

    public AnalogClock(Context context) {
        this.context = context;
    }

    public void config(int centerX, int centerY, int radius, Date date, Paint paint, int[] colors,
                       boolean displayHandSec, int wallImg) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.time.setTime(date);
        this.paint = paint;
        this.colors = colors;
        this.displayHandSec = displayHandSec;
        // The dial is decoded only when the choice changes, not on every frame.
        if (wallImg != this.wallImg) {
            this.wallImg = wallImg;
            dial = BitmapFactory.decodeResource(context.getResources(), DIALS[wallImg]);
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(dial, null,
                new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), null);
        int second = time.get(Calendar.SECOND);
        float minute = time.get(Calendar.MINUTE) + second / 60f;
        float hour = time.get(Calendar.HOUR) + minute / 60f;
        drawHand(canvas, hour / 12f, 0.5f, colors[0]);
        drawHand(canvas, minute / 60f, 0.75f, colors[1]);
        if (displayHandSec) {
            drawHand(canvas, second / 60f, 0.9f, colors[2]);
        }
    }

    /** turn is the fraction of a full turn clockwise from 12 o'clock. */
    private void drawHand(Canvas canvas, float turn, float length, int color) {
        double angle = turn * 2 * Math.PI;
        paint.setColor(color);
        canvas.drawLine(centerX, centerY,
                (float) (centerX + Math.sin(angle) * radius * length),
                (float) (centerY - Math.cos(angle) * radius * length), paint);
    }
}
