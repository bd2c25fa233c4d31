// Stand-in for the host engine's view helpers.
package com.uzmap.pkg.uzcore.view;

import android.view.View;

public final class ViewUtils {

    public static boolean isDisplayed(View view) {
        return view.isShown();
    }
}
