// Stand-in for the host engine's call context: a page's call with its JSON arguments; results are recorded for the host.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UZModuleContext {

    protected final JSONObject args;
    private final Context context;
    private final List<JSONObject> results = new ArrayList<>();

    public UZModuleContext(Context context, JSONObject args) {
        this.context = context;
        this.args = args;
    }

    public String optString(String key) {
        return args.optString(key);
    }

    public Context getContext() {
        return context;
    }

    public void success(JSONObject ret) {
        success(ret, true);
    }

    /** Records each result, where the host reads what goes back to the page. */
    public void success(JSONObject ret, boolean delete) {
        results.add(ret);
    }

    public List<JSONObject> getResults() {
        return results;
    }
}
