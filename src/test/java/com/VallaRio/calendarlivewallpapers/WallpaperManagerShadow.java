package com.VallaRio.calendarlivewallpapers;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric 4.18.1's own WallpaperManager shadow, which names a class of SDK 36 and so
 * fails to load on SDK 35 (NoClassDefFoundError: android/app/wallpaper/WallpaperDescription).
 * Registered for every test in robolectric.properties. It only notes that the wallpaper was reset.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    static boolean cleared;

    @Implementation
    protected void clear() {
        cleared = true;
    }
}
