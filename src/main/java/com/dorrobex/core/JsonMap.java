package com.dorrobex.core;

import java.util.LinkedHashMap;

/**
 * A JSON object as a map in insertion order; opt and optString give null and "" for a missing key.
 */
public class JsonMap extends LinkedHashMap<String, Object> {

    public boolean has(String key) {
        return containsKey(key);
    }

    public Object opt(String key) {
        return get(key);
    }

    public String optString(String key) {
        Object value = get(key);
        return value == null ? "" : value.toString();
    }
}
