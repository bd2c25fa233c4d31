// Stand-in for the host engine's touch handler: a page's event listeners by name; an event with a
// listener is delivered to it as {name}.
package com.uzmap.pkg.uzcore.window;

import android.content.Context;
import android.view.MotionEvent;

import com.uzmap.pkg.uzcore.Events;
import com.uzmap.pkg.uzcore.uzmodule.args.EventArgs;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FrameTouchHandler {

    private final Map<String, EventArgs> listeners = new HashMap<>();

    public FrameTouchHandler(Context context) {
    }

    public void onEvent(EventArgs evt) {
        listeners.put(evt.name, evt);
    }

    public void removeListener(String name) {
        listeners.remove(name);
    }

    public boolean isScrollListening() {
        return listeners.containsKey("scrolltobottom");
    }

    public boolean handleEvent(String name, Object obj) {
        EventArgs listener = listeners.get(name);
        if (listener == null) {
            return false;
        }
        listener.success(new JSONObject(Collections.singletonMap("name", name)));
        return true;
    }

    public boolean handleKey(Events.Key key) {
        return handleEvent("key" + key.name().toLowerCase(Locale.ROOT), null);
    }

    public void onTouch(MotionEvent ev) {
    }

    public boolean shouldSkipTouch() {
        return listeners.isEmpty();
    }

    public void reset() {
        listeners.clear();
    }

    public void release() {
        listeners.clear();
    }
}
