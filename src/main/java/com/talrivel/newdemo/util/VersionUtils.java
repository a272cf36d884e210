package com.talrivel.newdemo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The app's version, and version names made comparable for the update check.
 */
public class VersionUtils {

    /** The installed app's version name (e.g. "2.3.1"), or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A version name as one number that orders like the versions: each of the first four dot-separated parts
     * (its leading digits, 0 to 999) weighs 1000 times the next, so "2.10" > "2.9" and "v1.2" reads as 1.2.
     */
    public static long getVersionNum(String versionName) {
        long num = 0;
        String[] parts = TextUtils.isEmpty(versionName) ? new String[0]
                : versionName.trim().replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < 4; i++) {
            long part = 0;
            if (i < parts.length) {
                String digits = parts[i].trim().replaceFirst("^(\\d*).*$", "$1");
                if (!digits.isEmpty()) {
                    part = Math.min(Long.parseLong(digits.length() > 3 ? "999" : digits), 999);
                }
            }
            num = num * 1000 + part;
        }
        return num;
    }
}
