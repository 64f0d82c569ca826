/*
 * Static helpers that read and write typed values in one private SharedPreferences file. Each call
 * looks the file up again through the given Context. Each write uses apply(), so later reads in
 * the process see the new value at once, while the disk write happens in the background. A read
 * returns the caller's default when the key is absent.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MobiApps_UserDefaults {
    /**
     * All keys share this one file; renaming it leaves earlier stored values unreachable.
     */
    private final static String PREFS_NAME = "Telescope";

    /**
     * The private constructor stops anyone creating an instance; every member is static.
     */
    private MobiApps_UserDefaults() {
    }


    public static void putString(Context ctx, final String key,
                                 final String value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = settings.edit();
        // A null value writes nothing, so any earlier string stays under the key; use removeKey to
        // clear one.
        if (value != null) {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static void removeKey(Context ctx, final String key) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = settings.edit();
        // Removing a key that is not present has no effect.
        editor.remove(key);
        editor.apply();
    }

    public static String getString(Context ctx, final String key,
                                   final String defaultValue) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // A key stored with another type makes SharedPreferences throw ClassCastException here,
        // not return the default.
        return settings.getString(key, defaultValue);
    }

    public static void putBoolean(Context ctx, final String key,
                                  final boolean value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = settings.edit();
        // The same key in this file holds one value, so a putBoolean replaces a value of another
        // type stored under that key.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context ctx, final String key,
                                     final boolean defaultValue) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Same rule as the other getters: defaultValue comes back only when the key is absent.
        return settings.getBoolean(key, defaultValue);
    }

    public static void putInt(Context ctx, final String key, final int value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context ctx, final String key, final int defaultVal) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Values written with putLong or putFloat under this key are not converted; use the getter
        // that matches how the value was written.
        return settings.getInt(key, defaultVal);

    }

    public static void putLong(Context ctx, final String key, final long value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context ctx, final String key, final long defaultVal) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Pairs with putLong.
        return settings.getLong(key, defaultVal);

    }

    public static void putFloat(Context ctx, final String key, final float value) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        final Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context ctx, final String key, final float defaultVal) {
        SharedPreferences settings = ctx.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Pairs with putFloat.
        return settings.getFloat(key, defaultVal);

    }
}
