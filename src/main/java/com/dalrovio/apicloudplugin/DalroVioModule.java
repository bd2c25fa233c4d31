/*
 * Exposes the DalroVio SDK's install and wake-up trace lookups to the script layer hosted by a
 * UZWebView. Each jsmethod_ entry point first calls checkInit. That call initializes the SDK once
 * per process, using the app key read from the same "dalrovio" feature config that
 * DalroVioAppProxy reads the server domain from. The entry point then asks the SDK for trace data
 * and reports the outcome through moduleContext.success, as a JSON object built by
 * extractToResult.
 */
package com.dalrovio.apicloudplugin;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.DalroVio;
import cn.net.shoot.sharetracesdk.DalroVioInstallListener;
import cn.net.shoot.sharetracesdk.DalroVioWakeUpListener;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class DalroVioModule extends UZModule {

    private static final String TAG = "DalroVioModule";

    /**
     * Static, so every module instance shares it. It is set only after DalroVio.init returns, so
     * an init that throws leaves it false and the next call retries.
     */
    private static volatile boolean sIsInited = false;

    public DalroVioModule(UZWebView webView) {
        super(webView);
    }

    /**
     * Only triggers the lazy SDK initialization. Nothing is sent back to the caller.
     */
    public void jsmethod_init(UZModuleContext moduleContext) {
        checkInit(moduleContext);
    }

    public void jsmethod_getInstallTrace(final UZModuleContext moduleContext) {
        Log.e(TAG, "start dalrovio getInstallTrace #########");
        checkInit(moduleContext);
        // Both listener paths report through success rather than an error callback, so the script
        // side tells outcomes apart by the code field. The code is 200 with data, -1 when the SDK
        // hands back null, or the SDK's own error code.
        DalroVio.getInstallTrace(new DalroVioInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                if (appData == null) {
                    JSONObject result = extractToResult(-1, "Extract data fail.", "", "");
                    moduleContext.success(result);
                    return;
                }
                JSONObject result = extractToResult(200, "Success", appData.getParamsData(), appData.getChannel());
                moduleContext.success(result);
            }

            @Override
            public void onError(int code, String message) {
                JSONObject result = extractToResult(code, message, "", "");
                moduleContext.success(result);
            }
        });
    }

    public void jsmethod_getWakeupTrace(final UZModuleContext moduleContext) {
        checkInit(moduleContext);
        // The link is read from "iosUrl", falling back to "data". If both are empty the method
        // returns before asking the SDK, so the caller never receives a result.
        String iosUrl = moduleContext.optString("iosUrl");
        if (TextUtils.isEmpty(iosUrl)) {
            iosUrl = moduleContext.optString("data");
        }
        if (TextUtils.isEmpty(iosUrl)) {
            return;
        }
        // The SDK's wake-up API takes an Intent, so the link is wrapped as that intent's data URI.
        Uri uri = Uri.parse(iosUrl);
        Intent intent = new Intent("", uri);
        DalroVio.getWakeUpTrace(intent, new DalroVioWakeUpListener() {
            @Override
            public void onWakeUp(AppData appData) {
                if (appData == null) {
                    JSONObject result = extractToResult(-1, "Extract data fail.", "", "");
                    moduleContext.success(result);
                    return;
                }
                JSONObject result = extractToResult(200, "Success", appData.getParamsData(), appData.getChannel());
                moduleContext.success(result);
            }
        });
    }

    /**
     * Builds {code, msg, data: {paramsData, channel}}. If a put fails, the error is logged and the
     * partly filled object is still returned.
     */
    private JSONObject extractToResult(int code, String msg, String paramsData, String channel) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("msg", msg);
            JSONObject data = new JSONObject();
            data.put("paramsData", defaultValue(paramsData));
            data.put("channel", defaultValue(channel));
            obj.put("data", data);
        } catch (Throwable e) {
            Log.e(TAG, "extractToResult error, " + e.getMessage());
        }
        return obj;
    }

    /**
     * JSONObject.put with a null value removes the key, so mapping null to "" keeps both data
     * fields present as strings.
     */
    private String defaultValue(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private void checkInit(UZModuleContext moduleContext) {
        // The Application comes from the context, so without a context initialization is skipped
        // and retried on a later call.
        if (moduleContext == null) {
            return;
        }
        if (!sIsInited) {
            String appKey = getFeatureValue(DalroVioAppProxy.FEATURE_NAME, DalroVioAppProxy.APP_KEY);
            DalroVio.init((Application)moduleContext.getContext().getApplicationContext(), appKey);
            sIsInited = true;
        }

    }
}
