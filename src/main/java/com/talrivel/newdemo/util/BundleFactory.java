package com.talrivel.newdemo.util;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the Bundle of a screen's arguments in one chain:
 * {@code BundleFactory.builder().putData(key, value)...end()}.
 */
public class BundleFactory {

    private final Bundle bundle = new Bundle();

    private BundleFactory() {
    }

    public static BundleFactory builder() {
        return new BundleFactory();
    }

    public BundleFactory putData(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleFactory putData(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleFactory putData(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleFactory putData(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /** Puts a map as a Serializable (a HashMap copy when the map itself is not one), read back with getSerializable. */
    public BundleFactory putData(String key, Map<String, ?> value) {
        if (value == null || value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putSerializable(key, new HashMap<>(value));
        }
        return this;
    }

    public Bundle end() {
        return bundle;
    }
}
