package com.uzmap.pkg.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalrovio.apicloudplugin.DalroVioAppProxy;
import com.uzmap.pkg.uzcore.config.FrameSettings;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.window.FrameHost;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * Plays the host engine: builds the app config from the input's feature values, runs the startup
 * delegate, opens a window with a frame, drives its page and sends each call through the frame.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    public static FrameView openFrame(UZWidgetInfo info, String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameHost host = new FrameHost(activity, "main", new FrameSettings(info, activity.getCacheDir().getPath()));
        FrameView frame = new FrameView(0, activity, host);
        host.addView(frame);
        activity.setContentView(host);
        frame.initLoader();
        frame.setUrl(url);
        return frame;
    }

    public static UZModuleContext call(FrameView frame, String module, String method, JSONObject args) {
        UZModuleContext context = new UZModuleContext(frame.getContext(), args);
        frame.invokeModule(module, method, context);
        shadowOf(Looper.getMainLooper()).idle();
        return context;
    }

    @Test
    public void run() throws Exception {
        String path = System.getProperty("example.input", "examples/host.json");
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        UZWidgetInfo info = new UZWidgetInfo();
        JSONObject features = input.getJSONObject("features");
        for (Iterator<String> f = features.keys(); f.hasNext(); ) {
            String feature = f.next();
            JSONObject values = features.getJSONObject(feature);
            for (Iterator<String> k = values.keys(); k.hasNext(); ) {
                String key = k.next();
                info.setFeatureValue(feature, key, values.getString(key));
            }
        }
        new DalroVioAppProxy().onApplicationCreate(RuntimeEnvironment.getApplication(), info);
        String url = input.getString("url");
        FrameView frame = openFrame(info, url);
        frame.onPageStarted(url, null, false);
        frame.onReceivedTitle(input.optString("title"));
        frame.onProgressChanged(50);
        frame.onProgressChanged(100);
        for (String event : frame.getHost().events) {
            System.out.println(event);
        }
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject c = calls.getJSONObject(i);
            JSONObject args = c.optJSONObject("args") != null ? c.getJSONObject("args") : new JSONObject();
            UZModuleContext context = call(frame, c.getString("module"), c.getString("method"), args);
            System.out.println(c.getString("module") + "." + c.getString("method") + "(" + args + ") -> "
                    + context.getResults());
        }
    }
}
