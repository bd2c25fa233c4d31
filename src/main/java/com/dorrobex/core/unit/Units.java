package com.dorrobex.core.unit;

import android.content.res.Resources;

public class Units {

    /**
     * dp to px by the display's density.
     */
    public static float scale(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
