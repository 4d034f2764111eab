/*
 * Renders AnalogClock onto a 400×400 black bitmap at a fixed time, using Robolectric's native
 * graphics, and reads back single pixels. It checks where each coloured hand lands and that the
 * second hand is gone when it is switched off.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogClockTest {

    /** Draws the clock for 3:00:30 centred at (200, 200) with radius 100 on a black canvas. */
    private Bitmap drawAtThreeOClock(boolean displayHandSec) {
        // Only the time of day moves the hands, and the date just makes a full instant for
        // setTime. At 3:00:30 the minute value is 0.5, so the hour value is 3 + 0.5/60, about
        // 0.2507 of a turn, nearly straight at 3.
        Calendar time = Calendar.getInstance();
        time.set(2020, Calendar.JUNE, 16, 3, 0, 30);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        AnalogClock clock = new AnalogClock(RuntimeEnvironment.getApplication());
        // Dial index 0 picks the default dial, and the colours are given in the order hour,
        // minute, second.
        clock.config(200, 200, 100, time.getTime(), paint,
                new int[]{Color.BLUE, Color.GREEN, Color.RED}, displayHandSec, 0);
        clock.draw(canvas);
        return bitmap;
    }

    @Test
    public void handsPointAtTheConfiguredTime() {
        Bitmap clock = drawAtThreeOClock(true);
        // Hour hand towards 3, minute hand just past 12, second hand towards 6.
        assertEquals(Color.BLUE, clock.getPixel(240, 200));
        // A minute value of 0.5 is 1/120 of a turn, so 30 px above the centre the hand sits about
        // 1.6 px right of it, and the 5 px stroke covers x = 201.
        assertEquals(Color.GREEN, clock.getPixel(201, 170));
        // Thirty seconds is half a turn, straight down, and 80 px below the centre lies within the
        // 90 px second hand.
        assertEquals(Color.RED, clock.getPixel(200, 280));
        // Outside the hands the light dial lies over the canvas.
        assertNotEquals(Color.BLACK, clock.getPixel(150, 250));

        // A fresh clock drawn without seconds keeps the minute hand, while the pixel the second
        // hand covered is left to the dial.
        Bitmap withoutSeconds = drawAtThreeOClock(false);
        assertEquals(Color.GREEN, withoutSeconds.getPixel(201, 170));
        assertNotEquals(Color.RED, withoutSeconds.getPixel(200, 280));
    }
}
