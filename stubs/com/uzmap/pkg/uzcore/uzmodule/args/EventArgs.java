// Stand-in for the host engine's event arguments.
package com.uzmap.pkg.uzcore.uzmodule.args;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

/** A page's event listener call, {name, ...}; events it hears come back through success. */
public class EventArgs extends UZModuleContext {

    public final String name;

    public EventArgs(Context context, JSONObject args) {
        super(context, args);
        name = optString("name");
    }

    public boolean isConsumed() {
        return args.optBoolean("consumed");
    }

    public int optInt(String key) {
        return args.optInt(key);
    }
}
