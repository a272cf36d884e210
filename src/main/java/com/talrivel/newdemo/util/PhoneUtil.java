package com.talrivel.newdemo.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks phone numbers as the user types them.
 */
public class PhoneUtil {

    /** A mainland China mobile number: 11 digits, "1" then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }
}
