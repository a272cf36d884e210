package com.talrivel.newdemo.util;

import com.talrivel.newdemo.constant.Address;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The parameters of the next request and their signature. A caller resets them, puts its fields (or none),
 * takes the map, which then holds the time stamp as well, and signs it: the signature is the MD5 of the fields
 * sorted by name as {@code name=value} joined by {@code &}, followed by {@link Address#AUTHORIZATION_CODE}.
 */
public class ParameterUtils {

    private static TreeMap<String, String> params = new TreeMap<>();

    public static void resetParams() {
        params = new TreeMap<>();
    }

    /** For a request with no fields of its own: only the time stamp is signed. */
    public static void noParams() {
        params.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
    }

    public static void putParams(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public static TreeMap<String, String> getParamsMap() {
        if (!params.containsKey(Constant.TIME_STAMP)) {
            noParams();
        }
        return params;
    }

    public static String getSign(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(Address.AUTHORIZATION_CODE);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
