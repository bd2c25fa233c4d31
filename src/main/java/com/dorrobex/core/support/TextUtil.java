package com.dorrobex.core.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * A font family name without its quotes and outer spaces: " 'My Font' " gives "My Font".
     */
    public static String normalizeName(String name) {
        return name == null ? "" : name.trim().replaceAll("^[\"']+|[\"']+$", "").trim();
    }

    /**
     * The leading number of a CSS length: "16px" gives 16; no number gives 0.
     */
    public static float parseFloat(String value) {
        Matcher m = NUMBER.matcher(value == null ? "" : value.trim());
        return m.lookingAt() ? Float.parseFloat(m.group()) : 0f;
    }
}
