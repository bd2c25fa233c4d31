package com.dorrobex.core.support;

import com.dorrobex.core.JsonMap;

/**
 * A page's sheet: its rules by selector, whether it came inline, and the URL it is read against.
 */
public class StyleSheet {

    private final JsonMap rules;
    private final boolean inline;
    private String url;

    public StyleSheet(JsonMap rules, boolean inline) {
        this.rules = rules;
        this.inline = inline;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JsonMap getRules() {
        return rules;
    }

    public boolean isInline() {
        return inline;
    }

    public String getUrl() {
        return url;
    }
}
