/*
 * Reads and writes typed values in one private SharedPreferences file named card.prefs, using the
 * application context from BaseApplication. Each setter opens an editor, puts one value and calls
 * apply(), which updates the in-memory map at once and writes to disk in the background, so a get
 * right after a set sees the new value. Getters return a fixed default ("", 0 or false) when the
 * key is absent unless an overload takes one.
 */
package com.eltetor.component_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltetor.component_base.base.BaseApplication;

/**
 * 此类用于保存应用首选项.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "card.prefs";
    /**
     * MODE_PRIVATE restricts the file to this app.
     */
    private static final int OPERATING_MODE = Context.MODE_PRIVATE;

    /**
     * Passing a null value removes the key, so a later getString returns "".
     */
    public static void setString(String key, String value) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(
                PREFERENCE_NAME, OPERATING_MODE).edit();
        sharedPreferencesEditor.putString(key, value);
        sharedPreferencesEditor.apply();
    }


    public static String getString(String key) {

        Context context = BaseApplication.getsApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, OPERATING_MODE);

        // Reading a key that was stored with a different type, for example through setInt, throws
        // ClassCastException rather than returning the default.
        return sharedPreferences.getString(key, "");
    }

    public static void setInt(String key, int value) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(
                PREFERENCE_NAME, OPERATING_MODE).edit();
        sharedPreferencesEditor.putInt(key, value);
        sharedPreferencesEditor.apply();
    }


    public static int getInt(String key) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, OPERATING_MODE);

        // 0 is also a legal stored value, so use the defaultValue overload when a missing key must
        // be told apart from a stored 0.
        return sharedPreferences.getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, OPERATING_MODE);

        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(
                PREFERENCE_NAME, OPERATING_MODE).edit();
        sharedPreferencesEditor.putBoolean(key, value);
        sharedPreferencesEditor.apply();
    }

    public static boolean getBoolean(String key) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, OPERATING_MODE);

        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, OPERATING_MODE);

        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(
                PREFERENCE_NAME, OPERATING_MODE).edit();
        sharedPreferencesEditor.putLong(key, value);
        sharedPreferencesEditor.apply();
    }

    public static long getLong(String key) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, OPERATING_MODE);

        return sharedPreferences.getLong(key, 0);
    }

    /**
     * Chooses the put method by runtime type; any other type, such as a Double 1.5, is stored as
     * the String "1.5" and can then only be read with getString.
     */
    public static void saveKeyValue(String key, Object value) {
        Context context = BaseApplication.getsApplication();
        SharedPreferences.Editor sharedPreferencesEditor = context.getSharedPreferences(
                PREFERENCE_NAME, OPERATING_MODE).edit();
        if (value instanceof String) {
            sharedPreferencesEditor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            sharedPreferencesEditor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            sharedPreferencesEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            sharedPreferencesEditor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            sharedPreferencesEditor.putLong(key, (long) value);
        } else {
            // A null value matches no instanceof test and reaches this line, where toString()
            // throws NullPointerException.
            sharedPreferencesEditor.putString(key, value.toString());
        }
        sharedPreferencesEditor.apply();
    }
}
