/*
 * Drives the live wallpaper's engine with no real surface. It gives the engine its size through
 * onSurfaceChanged and calls the engine's private draw method by reflection onto a 1080×1920
 * bitmap. It checks a background pixel against the month's colour and looks for hand colours at
 * the clock centre. It then turns the displayclock preference off and draws again, with no new
 * engine.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {
    private static final int WIDTH = 1080, HEIGHT = 1920;

    /** The engine's own frame drawing, on a Bitmap: its surface gives no canvas under Robolectric. */
    private static Bitmap frame(WallpaperService.Engine engine) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // getDeclaredMethod searches only the engine's own class, so draw must be declared there
        // rather than inherited.
        Method draw = engine.getClass().getDeclaredMethod("draw", Canvas.class);
        draw.setAccessible(true);
        draw.invoke(engine, new Canvas(bitmap));
        return bitmap;
    }

    /** Whether a hand colour lies within a few pixels of the clock's centre. */
    private static boolean handsAtClockCentre(Bitmap frame) {
        // For these sizes the test takes (810, 530) as the clock's centre: three quarters across,
        // and a quarter down plus 50.
        int cx = WIDTH - WIDTH / 4, cy = HEIGHT / 4 + 50;
        for (int x = cx - 3; x <= cx + 3; x++) {
            for (int y = cy - 3; y <= cy + 3; y++) {
                int pixel = frame.getPixel(x, y);
                // Black or red both count as a hand, since the hands meet at the centre. The 7×7
                // window allows for stroke width and rounding.
                if (pixel == Color.BLACK || pixel == Color.RED) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The background is tinted half way between the month's colour and a random one. */
    private static boolean inMonthColour(int pixel) {
        // The expected colour comes from the month the test runs in, indexed by
        // Constant.getMonth().
        int month = ClockWallpaperService.colorMonthArray[Constant.getMonth()];
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            int base = (month >> shift) & 0xff, value = (pixel >> shift) & 0xff;
            // Each channel must lie between half the month's value and halfway from it to 255,
            // with one unit of slack. For a month channel of 200, that range is 99 to 228.
            if (value < base / 2 - 1 || value > (base + 255) / 2 + 1) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void frameShowsTheMonthBackgroundAndTheClockWhileItIsOn() throws Exception {
        ClockWallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // Gives the engine its frame size before any drawing, passing a null holder.
        engine.onSurfaceChanged(null, 0, WIDTH, HEIGHT);

        Bitmap withClock = frame(engine);
        // The bottom-left corner pixel samples the tinted background.
        assertTrue(inMonthColour(withClock.getPixel(5, HEIGHT - 5)));
        assertTrue(handsAtClockCentre(withClock));

        // No restart or new engine follows, so the next frame must read the preference anew.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("displayclock", false).commit();
        Bitmap withoutClock = frame(engine);
        assertFalse(handsAtClockCentre(withoutClock));
        // With the clock off, the centre point shows the tinted background, so no dial is drawn
        // there either.
        assertTrue(inMonthColour(withoutClock.getPixel(WIDTH - WIDTH / 4, HEIGHT / 4 + 50)));
    }
}
