// Stand-in for the host engine's window: it holds a frame, its named views and settings, and
// records the frame events it is sent.
package com.uzmap.pkg.uzcore.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.WebViewInterface;
import com.uzmap.pkg.uzcore.config.FrameSettings;
import com.uzmap.pkg.uzcore.uzmodule.JsBridge;
import com.uzmap.pkg.uzcore.uzmodule.args.EventArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameHost extends FrameContainer {

    public final List<String> events = new ArrayList<>();
    private final String hostName;
    private final FrameSettings settings;
    private final Map<String, View> namedViews = new HashMap<>();

    public FrameHost(Context context, String hostName, FrameSettings settings) {
        super(context);
        this.hostName = hostName;
        this.settings = settings;
    }

    public String getHostName() {
        return hostName;
    }

    public FrameSettings getWebSettings() {
        return settings;
    }

    public void addViewWithParams(View view, ViewGroup.LayoutParams params, String name,
                                  boolean fixed, boolean animated) {
        addView(view, params);
        namedViews.put(name, view);
    }

    public View findViewByName(String name) {
        return namedViews.get(name);
    }

    public void addContentView(View contentView) {
        addView(contentView);
    }

    public void onPageStarted(WebViewInterface frame, String url, Bitmap favicon, boolean preferPlugin) {
    }

    public void onProgressChanged(WebViewInterface frame, int progress) {
    }

    public void onReceivedTitle(WebViewInterface frame, String title) {
    }

    public void onPageFinished(WebViewInterface frame, String url, boolean isActivity) {
    }

    public void dispatchFrameEvent(String url, int eventId, int value, String extra, String extra2) {
        events.add("event " + eventId + " url=" + url + " value=" + value + " extra=" + extra
                + " extra2=" + extra2);
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** The window claims no page events: they go on to the frame's listeners. */
    public boolean onEvent(EventArgs evt) {
        return false;
    }

    public boolean onEventHandled(EventArgs evt) {
        return false;
    }

    public JsBridge getBridge() {
        return null;
    }
}
