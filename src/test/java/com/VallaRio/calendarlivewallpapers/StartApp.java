/*
 * Launches WallpaperMainActivity through Robolectric's full lifecycle on a 360×640 dp
 * extra-high-density screen. It draws the window's decor view into a bitmap of the same size and
 * writes it as a lossless PNG to target/main.png, asserting nothing.
 */
package com.VallaRio.calendarlivewallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: launches the main screen as the launcher does and saves its window to target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        WallpaperMainActivity activity = Robolectric.setupActivity(WallpaperMainActivity.class);
        View decor = activity.getWindow().getDecorView();
        // At 3× density the 360×640 dp screen is 1080×1920 px, and setupActivity has already laid
        // out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws; the target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
