package com.sylavia.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储工具类，读写默认的 MMKV 实例；对象以 Gson 转成 JSON 字符串保存。
 * Java, so that getObject's result is a platform type: Kotlin callers both null-check it and use it
 * directly.
 */
public class MMKVUtils {
    private static final MMKVUtils INSTANCE = new MMKVUtils();
    private final Gson gson = new Gson();

    private MMKVUtils() {
    }

    public static MMKVUtils get() {
        return INSTANCE;
    }

    private MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public void putString(String key, String value) {
        kv().encode(key, value);
    }

    /**
     * 未保存时返回 ""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        String value = kv().decodeString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    public void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    /**
     * 未保存时返回 false
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    /**
     * 对象转 JSON 保存
     */
    public void putObject(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    /**
     * 读取 JSON 并转成对象，未保存时返回 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
