package com.VallaRio.calendarlivewallpapers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Settings screen. displayclock, displayHandSec and font_type_key are kept in the default
 * preferences; the dial choice is written as the int wall_img into "PREF_WALL", where the preview
 * and the wallpaper read it.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        final SharedPreferences wallPref = getSharedPreferences("PREF_WALL", MODE_PRIVATE);
        ListPreference dial = (ListPreference) findPreference("wall_img");
        dial.setValue(String.valueOf(wallPref.getInt("wall_img", 0)));
        dial.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                wallPref.edit().putInt("wall_img", Integer.parseInt((String) newValue)).apply();
                return true;
            }
        });
    }
}
