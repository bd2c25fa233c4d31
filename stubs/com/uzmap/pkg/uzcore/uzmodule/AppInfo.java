// Stand-in for the host engine's app config: feature values by feature name and key, set by the host.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {

    private final Map<String, Map<String, String>> features = new HashMap<>();

    public void setFeatureValue(String feature, String key, String value) {
        features.computeIfAbsent(feature, f -> new HashMap<>()).put(key, value);
    }

    public String getFeatureValue(String feature, String key) {
        Map<String, String> values = features.get(feature);
        return values == null ? null : values.get(key);
    }
}
