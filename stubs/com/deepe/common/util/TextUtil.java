// Stand-in for the host engine's text helpers.
package com.deepe.common.util;

public final class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
