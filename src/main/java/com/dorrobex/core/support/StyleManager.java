package com.dorrobex.core.support;

import android.content.res.Resources;

import com.dorrobex.core.JsonMap;
import com.dorrobex.core.PageContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses and caches sheets for all pages; one instance holds a page's sheets by scopeId and its
 * root font size.
 */
public class StyleManager {

    private static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL);
    private static final Pattern RULE = Pattern.compile("([^{}]+)\\{([^{}]*)\\}");
    private static final Pattern DASH = Pattern.compile("-([a-z])");
    private static final Map<String, JsonMap> CACHE = new HashMap<>();

    private final Map<String, List<StyleSheet>> styleSheets = new LinkedHashMap<>();
    private float rootFontSize;

    /**
     * Selector to declarations, each selector of a list getting them; "@font-face" is a key of its
     * own.
     */
    public static JsonMap parse(String css) {
        JsonMap sheet = new JsonMap();
        Matcher rule = RULE.matcher(COMMENT.matcher(css).replaceAll(""));
        while (rule.find()) {
            JsonMap declarations = new JsonMap();
            for (String declaration : rule.group(2).split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0) {
                    declarations.put(declaration.substring(0, colon).trim(),
                            declaration.substring(colon + 1).trim());
                }
            }
            for (String selector : rule.group(1).split(",")) {
                ((JsonMap) sheet.computeIfAbsent(selector.trim(), s -> new JsonMap())).putAll(declarations);
            }
        }
        return sheet;
    }

    /**
     * Declaration names to camelCase: "font-size" gives "fontSize".
     */
    public static void prepare(JsonMap sheet) {
        for (Object rule : sheet.values()) {
            if (rule instanceof JsonMap) {
                JsonMap declarations = (JsonMap) rule;
                JsonMap prepared = new JsonMap();
                for (Map.Entry<String, Object> e : declarations.entrySet()) {
                    prepared.put(DASH.matcher(e.getKey()).replaceAll(m -> m.group(1).toUpperCase()), e.getValue());
                }
                declarations.clear();
                declarations.putAll(prepared);
            }
        }
    }

    public static JsonMap getCached(String url) {
        return CACHE.get(url);
    }

    public static void putCached(String url, JsonMap sheet) {
        CACHE.put(url, sheet);
    }

    /**
     * The prepared sheet at the URL, from the cache or read, parsed and cached; null when it can't
     * be read.
     */
    public static JsonMap load(PageContext owner, String url) {
        JsonMap sheet = getCached(url);
        if (sheet != null) {
            return sheet;
        }
        try (InputStream in = new URL(url).openStream()) {
            sheet = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        prepare(sheet);
        putCached(url, sheet);
        return sheet;
    }

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public void addStyleSheet(String scopeId, StyleSheet sheet) {
        styleSheets.computeIfAbsent(scopeId, s -> new ArrayList<>()).add(sheet);
    }

    public void setRootFontSize(float rootFontSize) {
        this.rootFontSize = rootFontSize;
    }

    public Map<String, List<StyleSheet>> getStyleSheets() {
        return styleSheets;
    }

    public float getRootFontSize() {
        return rootFontSize;
    }
}
