package com.bribetix.wstechapi.model;

import android.text.TextUtils;

import com.bribetix.library.GlobalConfig;

public class CustomFuncHandler {
    /**
     * Keys accepted by checkKeyExist; only "setBranch" has a handler in processParams.
     */
    private final String[] keys = new String[]{"setBranch"};

    /**
     * Returns true only for an exact, case-sensitive match against keys; a null or empty key
     * yields false.
     */
    public boolean checkKeyExist(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            String[] keyArray = this.keys;
            int length = keyArray.length;

            for (int i = 0; i < length; ++i) {
                String entity = keyArray[i];
                if (entity.equals(key)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns false when key or value is null or empty, otherwise the handler's result.
     */
    public boolean processParams(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            byte keyIndex = -1;
            switch (key.hashCode()) {
                // This case has no break and falls into default; equals guards against another
                // string sharing this hash code, which leaves keyIndex at -1.
                case 100367524:
                    if (key.equals("setBranch")) {
                        keyIndex = 0;
                    }
                default:
                    // Keys without a handler are reported as processed
                    if (keyIndex == 0) {
                        return this.handleSetBranch(value);
                    } else {
                        return true;
                    }
            }
        } else {
            return false;
        }
    }

    private boolean handleSetBranch(String value) {
        try {
            // Text such as "abc" or "1.5" throws NumberFormatException, which is caught so the
            // call returns false and mBranch keeps its old value.
            GlobalConfig.mBranch = Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
