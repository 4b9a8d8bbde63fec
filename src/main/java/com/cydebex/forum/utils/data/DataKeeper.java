/*
 * Reads and writes strings, booleans, longs and string lists under keys in one private
 * SharedPreferences file named at construction. Lists are stored as a JSON array string, so
 * putList and getList have to be used as a pair for the same key. Every write goes through apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package com.cydebex.forum.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-value storage over one SharedPreferences file.
 */
public class DataKeeper {

    private final SharedPreferences mPreferences;

    public DataKeeper(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // Reading a key with a getter of a different type than the one used to write it makes
        // SharedPreferences throw ClassCastException.
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public String get(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public long get(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    /**
     * Stores the list in order (as a JSON array); null removes the key.
     */
    public void putList(String key, List<String> list) {
        if (list == null) {
            mPreferences.edit().remove(key).apply();
            return;
        }
        mPreferences.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    /**
     * A new, modifiable list of what {@link #putList} stored; null when nothing is stored.
     */
    public List<String> getList(String key) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // isNull is checked first because getString on a JSON null returns the text "null"
                // rather than a Java null.
                list.add(array.isNull(i) ? null : array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
