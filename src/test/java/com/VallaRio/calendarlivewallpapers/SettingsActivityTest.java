/*
 * Reaches the settings screen through the main screen's settings button and changes each of its
 * four preferences by tapping list rows, as a user would. After each change it checks where the
 * value is stored: the two toggles and the font in the default preferences, and the dial as an int
 * in PREF_WALL.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Taps the preference at a row of the settings list, as a user does. */
    private static void tap(SettingsActivity settings, int row) {
        ListView list = settings.getListView();
        // A click with a null view still reaches the preference's handling. Idling the main looper
        // runs any posted work before the asserts.
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    /** Picks an entry in the list dialog that the tapped list preference opened. */
    private static void choose(int entry) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, entry, entry);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachSettingChangesWhatThePreviewAndWallpaperRead() {
        WallpaperMainActivity main = Robolectric.setupActivity(WallpaperMainActivity.class);
        main.btnSettings.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);

        tap(settings, 0);
        // One tap from the initial state leaves each toggle off.
        assertFalse(prefs.getBoolean("displayclock", true));
        tap(settings, 1);
        assertFalse(prefs.getBoolean("displayHandSec", true));
        tap(settings, 2);
        // Entry 1 of the font list stores that font's asset path as the preference value.
        choose(1);
        assertEquals("fonts/DejaVuSansMono.ttf", prefs.getString("font_type_key", ""));
        tap(settings, 3);
        choose(2);
        // The dial's listener writes to PREF_WALL, and the default preferences must not also hold
        // wall_img.
        assertEquals(2, settings.getSharedPreferences("PREF_WALL", Context.MODE_PRIVATE).getInt("wall_img", 0));
        assertFalse(prefs.contains("wall_img"));
    }
}
