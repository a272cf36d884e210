package com.talrivel.newdemo.util;

import java.util.ArrayList;

/**
 * Placeholder data for lists that have no server data yet.
 */
public class DataFactory {

    /** The strings "0", "1", ... up to {@code count - 1}. */
    public static ArrayList<String> getIndexString(int count) {
        ArrayList<String> list = new ArrayList<>(Math.max(count, 0));
        for (int i = 0; i < count; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
