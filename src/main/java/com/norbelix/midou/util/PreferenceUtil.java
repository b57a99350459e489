/*
 * Reads and writes single string values in private SharedPreferences files that are opened by name
 * on every call.
 */
package com.norbelix.midou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @func 存储/取数据工具类
 */
public class PreferenceUtil {
    private static SharedPreferences preferences;

    /**
     * The key argument names the preferences file, and the string is looked up under defaultValue,
     * with an empty string returned when it is absent.
     */
    public static String getPreference(Context context, String key, String defaultValue) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getString(defaultValue, "");
        } else {
            return "";
        }

    }

    public static void setPreference(Context context, String key, String objkey, String objValue) {
        preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(objkey, objValue);
        // commit writes the value synchronously before returning.
        editor.commit();
    }

}
