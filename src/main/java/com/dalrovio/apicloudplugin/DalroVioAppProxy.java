package com.dalrovio.apicloudplugin;

import android.content.Context;
import android.text.TextUtils;

import cn.net.shoot.sharetracesdk.DalroVio;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

/**
 * Copies the optional server domain from the "dalrovio" feature config at application start. An
 * empty or missing value leaves setServerDomain uncalled.
 */
public class DalroVioAppProxy extends ApplicationDelegate {

    public static final String FEATURE_NAME = "dalrovio";
    public static final String APP_KEY = "com.dalrovio.APP_KEY";
    public static final String SERVER_DOMAIN = "com.dalrovio.SERVER_DOMAIN";

    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        super.onApplicationCreate(context, appInfo);
        String domain = appInfo.getFeatureValue(FEATURE_NAME, SERVER_DOMAIN);
        if (!TextUtils.isEmpty(domain)) {
            DalroVio.setServerDomain(domain);
        }
    }
}
