// Stand-in for the host engine's display units, read from the display's density.
package com.uzmap.pkg.uzcore;

import android.content.res.Resources;

public final class UIUnits {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static int dpToPx(int dp) {
        return Math.round(dp * density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / density);
    }
}
