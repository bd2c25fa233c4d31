// Stand-in for the trace SDK: the install trace is read from <server domain>/install/<app key>
// (any java.net.URL: http or file), the wake-up trace from the Intent's URL.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class DalroVio {

    private static final int ERROR_NOT_READY = -2;
    private static final int ERROR_READ = -3;

    private static String serverDomain;
    private static String appKey;

    public static void setServerDomain(String domain) {
        serverDomain = domain;
    }

    public static void init(Application application, String key) {
        appKey = key;
    }

    public static void getInstallTrace(DalroVioInstallListener listener) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(serverDomain)) {
            listener.onError(ERROR_NOT_READY, "no app key or server domain");
            return;
        }
        String body;
        try (InputStream in = new URL(serverDomain + "/install/" + appKey).openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (FileNotFoundException e) {
            body = "";
        } catch (IOException e) {
            listener.onError(ERROR_READ, "read failed: " + e);
            return;
        }
        if (body.isEmpty()) {
            listener.onInstall(null);
            return;
        }
        try {
            JSONObject trace = new JSONObject(body);
            listener.onInstall(new AppData(trace.optString("paramsData"), trace.optString("channel")));
        } catch (JSONException e) {
            listener.onError(ERROR_READ, "bad trace: " + e.getMessage());
        }
    }

    public static void getWakeUpTrace(Intent intent, DalroVioWakeUpListener listener) {
        Uri uri = intent.getData();
        String query = uri == null ? null : uri.getEncodedQuery();
        if (TextUtils.isEmpty(query)) {
            listener.onWakeUp(null);
            return;
        }
        StringBuilder params = new StringBuilder();
        for (String pair : query.split("&")) {
            if (!pair.startsWith("channel=")) {
                params.append(params.length() > 0 ? "&" : "").append(pair);
            }
        }
        listener.onWakeUp(new AppData(params.toString(), uri.getQueryParameter("channel")));
    }
}
