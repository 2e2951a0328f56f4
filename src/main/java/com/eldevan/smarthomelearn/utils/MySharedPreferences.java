/*
 * Wraps one private SharedPreferences file with typed read and write pairs for String, int, long
 * and boolean. Each call fetches the preferences again from the stored context. Writes use commit,
 * so they finish synchronously before returning. Reads of an absent key return a default: an empty
 * string, 0, -1 or false.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;

public class MySharedPreferences {

    public static final String LOGIN_COUNT = "login_count";//统计登录次数
    public static final String HAIER = "haier";
    public static final String IDCARD = "idcard";

    /**
     * Every method uses this one file name; changing it makes previously saved values unreachable.
     */
    private final String NAME = "SharedPreferences";
    private Context context;


    public MySharedPreferences(Context context) {
        this.context = context;
    }

    /**
     * 存储String
     */
    public void writeStr(String key, String value) {
        // commit blocks the calling thread until the value is written; its boolean result is
        // discarded.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 读取String
     */
    public String readStr(String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 存储int
     */
    public void writeInt(String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 读取int
     */
    public int readInt(String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * 存储long
     */
    public void writeLong(String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * 读取long
     */
    public long readLong(String key) {
        // The -1 default lets callers tell an absent long from a stored zero, unless -1 itself was
        // stored.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, -1L);
    }

    /**
     * 存储boolean
     */
    public void writeBoolean(String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * 读取boolean
     */
    public boolean readBoolean(String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

}
