/*
 * Reads and writes single values in one private preferences file of BaseApplication, opened again
 * on each call. setParam dispatches on the value's runtime type and saves with apply. getParam
 * dispatches on the default's type and returns the value boxed as an Object, which the caller
 * casts.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in the application's preferences file "app_config". The type of the default (or of
 * the value) picks how it is read (or written): String, Integer, Boolean, Float or Long.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "app_config";

    private static SharedPreferences getPreferences() {
        // Relies on getBaseApplication returning the running application as the Context.
        return BaseApplication.getBaseApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Any other type, for example a Double, is stored as its toString() and reads back
            // only as a String.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate getParam already sees the new value.
        editor.apply();
    }

    /**
     * A null default reads a String.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getPreferences();
        if (defaultObject instanceof Integer) {
            // The stored value must have the default's type: reading an Integer key with a Long
            // default makes SharedPreferences throw ClassCastException.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
