package com.dorrobex.core;

import com.dorrobex.core.support.StyleManager;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One page: its base URL, style manager and fonts.
 */
public class PageContext {

    private final UrlResolver urlResolver;
    private final StyleManager styleManager = new StyleManager();
    private final FontManager fontManager = new FontManager();

    public PageContext(String baseUrl) {
        urlResolver = new UrlResolver(baseUrl);
    }

    public UrlResolver getUrlResolver() {
        return urlResolver;
    }

    public StyleManager getStyleManager() {
        return styleManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public static class UrlResolver {

        private final String baseUrl;

        public UrlResolver(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String resolve(String href) {
            return resolveRelative(baseUrl, href);
        }

        public String resolveRelative(String base, String url) {
            return URI.create(base).resolve(url).toString();
        }
    }

    /**
     * The page's fonts: family name to font URL.
     */
    public static class FontManager {

        private final Map<String, String> fonts = new LinkedHashMap<>();

        public void registerFont(String url, String name) {
            fonts.put(name, url);
        }

        public Map<String, String> getFonts() {
            return fonts;
        }
    }
}
