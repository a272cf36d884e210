/*
 * Detects vivo devices from the manufacturer name or a vivo-specific system property.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin.permission;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 手机厂商系统判断
 */
public class RomUtils {

    private RomUtils() {
    }

    /**
     * 是否为vivo手机（厂商名或 ro.vivo.os.version 系统属性）
     */
    public static boolean isVivo() {
        // Case-insensitive substring match, so any manufacturer string that contains vivo counts.
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("vivo")) {
            return true;
        }
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    /**
     * 读取系统属性，读不到时返回null
     */
    private static String getSystemProperty(String propName) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, propName);
        } catch (Exception e) {
            // Any reflection failure returns null, which isVivo treats as the property being
            // absent.
            return null;
        }
    }
}
