// Stand-in for the host engine's URL helpers.
package com.deepe.common.util;

import android.net.Uri;

public final class UrlUtil {

    /** A URL that another app's activity opens: a scheme other than the web's and the file's. */
    public static boolean isActivityUrl(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme != null && !scheme.matches("https?|file|about|data|javascript");
    }
}
