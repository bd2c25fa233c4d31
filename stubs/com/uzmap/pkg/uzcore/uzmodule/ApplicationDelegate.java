// Stand-in for the host engine's startup delegate base; the host calls it at app start.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

public class ApplicationDelegate {

    public void onApplicationCreate(Context context, AppInfo appInfo) {
    }
}
