// Stand-in for the host engine's module base class.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public String getFeatureValue(String feature, String key) {
        UZWidgetInfo info = webView.getFrame().getWidgetInfo();
        return info == null ? null : info.getFeatureValue(feature, key);
    }

    public Context context() {
        return webView.getFrame().getContext();
    }

    public Activity activity() {
        Context context = context();
        return context instanceof Activity ? (Activity) context : null;
    }
}
