// Stand-in for the Kepler SDK: init needs a key and a secret (no server check can be had); a
// jd.com page opens in the JD app when the package manager has it.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public final class KeplerApiManager {

    public static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static void asyncInitSdk(Application application, String appKey, String appSecret,
                                    AsyncInitListener listener) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            listener.onFailure();
        } else {
            listener.onSuccess();
        }
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    public static final class WebViewService {

        public KelperTask openAppWebViewPage(Activity activity, String url,
                                             KeplerAttachParameter parameter, OpenAppAction action) {
            action.onStatus(1, url);
            String host = Uri.parse(url).getHost();
            if (host == null || !(host.equals("jd.com") || host.endsWith(".jd.com"))) {
                action.onStatus(4, url);
                return new KelperTask();
            }
            try {
                activity.getPackageManager().getPackageInfo(JD_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                action.onStatus(3, url);
                return new KelperTask();
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE));
            action.onStatus(0, url);
            return new KelperTask();
        }
    }
}
