/*
 * Exposes two script-callable methods backed by the Kepler SDK. jsmethod_init initializes the SDK
 * asynchronously with the appkey and appsecret read from the module's feature configuration in the
 * constructor, and records success in isInited. jsmethod_openurl opens a URL through the SDK's web
 * view service and maps the status codes it reports back to the caller. Both methods reply through
 * the module context's success callback with a JSON object holding a boolean "status" and a "msg",
 * so failures arrive there too rather than as errors.
 */
package com.dorrobex.jdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class uzkJDopen extends UZModule {
    private IntentFilter intentFilter;
    /**
     * Set to true only inside the success callback, so a failed init leaves it false and init can
     * be called again; a second call made while the first is still pending also sees false,
     * because the flag changes only when the callback runs.
     */
    boolean isInited = false;
    private String appkey;
    private String appsecret;


    public uzkJDopen(UZWebView webView) {
        super(webView);

        // Both credentials are read once per module instance and passed unchanged to asyncInitSdk.
        appkey = getFeatureValue("android_uzkJDopen", "appkey");
        appsecret = getFeatureValue("android_uzkJDopen", "appsecret");

    }
    /**
     * Task handle returned by the last open call; the status callback clears it for every status
     * except 1.
     */
    KelperTask mKelperTask;
    /**
     * One attach parameter object is reused for every open call made on this instance.
     */
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    public void jsmethod_init(final UZModuleContext param) {
        JSONObject ret;
        // The SDK is given an Application: an Activity context is replaced by its application, and
        // any other context is cast directly, which throws ClassCastException if it is not an
        // Application.
        Context app = context();
        if (app instanceof Activity) {
            app = ((Activity) app).getApplication();
        }
        Application application = (Application) app;
        // A repeated call after a successful init answers status true at once and does not contact
        // the SDK again.
        if (isInited) {
            //重复初始化，直接返回
            ret = new JSONObject();
            try {
                ret.put("status", true);
                ret.put("msg", "重复初始化");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            param.success(ret, true);
            return;
        }
        // Initialization is asynchronous: this method returns before either callback runs, and the
        // caller gets its answer only from onSuccess or onFailure.
        KeplerApiManager.asyncInitSdk(application, appkey,
                appsecret, new AsyncInitListener() {
                    @Override
                    public void onSuccess() {

                        isInited = true;
                        //成功
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", true);
                            ret.put("msg", "初始化成功");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        param.success(ret, true);
                        Log.i("ContentValues", "onSuccess: ");
                    }

                    @Override
                    public void onFailure() {
                        //失败
                        JSONObject ret = new JSONObject();
                        try {
                            ret.put("status", false);
                            ret.put("msg", "初始化失败,请检查包名,签名证书是否和注册一致以及appkey和appsecret是否配置正确");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Failure is reported through success as well, with status false, so the
                        // script side must read "status".
                        param.success(ret, true);
                        Log.i("ContentValues", "onFailure: ");
                    }
                });
        // Logged as soon as the init request is scheduled, before its outcome is known.
        Log.i("apicloud", "app onApplicationCreate");
    }

    public void jsmethod_openurl(final UZModuleContext moduleContext) {
        final String url = moduleContext.optString("url");


        // An exception from opening the page is answered with status false and its message.
        try {
            // The page is opened from the current activity; its outcome arrives later through
            // onStatus, while a synchronous exception is caught below.
            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(activity(), url, mKeplerAttachParameter, new OpenAppAction() {
                @Override
                public void onStatus(final int status, String url) {

                    // Status handling and the reply are moved onto the UI thread of the current
                    // activity.
                    activity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(status!=1){
                                mKelperTask = null;}
                            // Only four statuses produce a reply: 3 (app not installed) and 4 (url
                            // not whitelisted) give status false, 0 gives status true, and -1100
                            // (network error) gives false; 1 and any other code send nothing back.
                            if (status==3) {
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", false);
                                    ret.put("msg", "您未安装京东app");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(ret, true);
                            } else if (status == 4) {
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", false);
                                    ret.put("msg", "url不在白名单");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(ret, true);
                            } else if(status==0){
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", true);
                                    ret.put("msg", "呼起正常");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(ret, true);
                            }else if(status ==-1100){
                                JSONObject ret = new JSONObject();
                                try {
                                    ret.put("status", false);
                                    ret.put("msg", "网络异常，请重试！");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(ret, true);
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject ret = new JSONObject();
            try {
                ret.put("status", false);
                ret.put("msg", e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            moduleContext.success(ret, true);
        }



    }


}
