/*
 * Reads and writes app settings in one shared preferences file, with helpers for arbitrary string
 * keys, the first-run flag and a saved name. Every write goes through commit, which writes to
 * storage synchronously before returning, so a value is stored before the caller moves on, for
 * instance before an activity finishes.
 */
package com.global.whitenoisefree;

import android.content.Context;
import android.content.SharedPreferences;

import com.global.audio.AudioState;

/**
 * Everything is kept in the private preferences file "PREF". Missing string keys read back as "".
 */
public class PreferenceStore {

    public static String getPreference(Context context, String pref) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString(pref, "");
    }

    public static void putPreference(Context context, String key, String value) {
        SharedPreferences.Editor e = context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .edit();
        e.putString(key, value);
        e.commit();
    }

    public static boolean isFirstRun(Context context) {
        // A missing flag reads as true, so a fresh install counts as a first run until
        // markFirstRunDone stores false.
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .getBoolean(AudioState.firstRunKey, true);
    }

    public static void markFirstRunDone(Context context) {
        SharedPreferences.Editor e = context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .edit();
        e.putBoolean(AudioState.firstRunKey, false);
        e.commit();
    }

    public static void saveName(Context context, String namePresent) {
        SharedPreferences.Editor e = context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .edit();
        e.putString(AudioState.nameKey, namePresent);
        e.commit();
    }

    /**
     * Returns an empty string both when no name was ever saved and after the name was cleared.
     */
    public static String loadName(Context context) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE)
                .getString(AudioState.nameKey, "");
    }

}
