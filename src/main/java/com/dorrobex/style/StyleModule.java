/*
 * Handles "style" tags for a page. createStyle routes a tag either to its linked stylesheet (href)
 * or to its inline text (textContent), builds a StyleSheet from the parsed rules and adds it to
 * the page's style manager. For each sheet it also registers the first @font-face source with the
 * page's font manager and sets the root font size from the html or body rule. handle then passes
 * the same style manager, which createStyle returned, to the onStyleLoaded hook.
 */
package com.dorrobex.style;

import com.dorrobex.core.JsonMap;
import com.dorrobex.core.PageContext;
import com.dorrobex.core.handler.TagHandler;
import com.dorrobex.core.support.StyleManager;
import com.dorrobex.core.support.StyleSheet;
import com.dorrobex.core.support.TextUtil;
import com.dorrobex.core.support.css.CssValues;
import com.dorrobex.core.unit.Units;

public class StyleModule extends TagHandler {

    /**
     * Page context that supplies the URL resolver, the style manager and the font manager for
     * every sheet.
     */
    private PageContext owner;

    public StyleModule(PageContext owner) {
        this.owner = owner;
    }

    /**
     * Parsed inline sheets are cached under "page-style" plus the hash of their content, so
     * identical text is parsed and prepared once and later hits skip both steps. Non-string
     * content is cast to an already-parsed JsonMap.
     */
    private void applyInlineStyle(JsonMap json) {
        Object textContent = json.opt("textContent");
        if (textContent == null) return;
        // parsed inline styles are cached by the hash of their content
        String styleURL = "page-style" + textContent.hashCode();
        JsonMap styleSheet = StyleManager.getCached(styleURL);
        if (styleSheet == null) {
            if (textContent instanceof String) {
                styleSheet = StyleManager.parse(textContent.toString());
            } else {
                styleSheet = (JsonMap) textContent;
            }
            StyleManager.prepare(styleSheet);
            StyleManager.putCached(styleURL, styleSheet);
        }
        if (styleSheet != null) {
            String scopeId = json.optString("scopeId");
            // Inline sheets are added under the tag's scopeId and use the page's base URL, so
            // relative font URLs resolve against the page itself.
            StyleSheet sheet = new StyleSheet(styleSheet, true);
            String url = owner.getUrlResolver().getBaseUrl();
            sheet.setUrl(url);
            owner.getStyleManager().addStyleSheet(scopeId, sheet);
            registerFontFace(styleSheet, url);
            applyRootFontSize(styleSheet);
        }
    }

    @Override
    public Object createStyle(String scopeId, JsonMap val) {
        return resolveStyle(scopeId, val);
    }

    private void registerFontFace(JsonMap styleSheet, String baseURL) {
        JsonMap fontFace;
        if (!styleSheet.has("@font-face")) {
            return;
        }
        fontFace = (JsonMap) styleSheet.get("@font-face");
        String fontFamily = fontFace.optString("fontFamily");
        String src = fontFace.optString("src");
        if (TextUtil.isEmpty(src)) {
            return;
        }
        String[] splits = CssValues.split(src);
        String fontUrl = CssValues.extractUrl(splits[0]);
        String fontName = TextUtil.normalizeName(fontFamily);
        String absoluteURL = owner.getUrlResolver().resolveRelative(baseURL, fontUrl);
        if (!TextUtil.isEmpty(absoluteURL) && !TextUtil.isEmpty(fontName)) {
            owner.getFontManager().registerFont(absoluteURL, fontName);
        }
    }

    /**
     * The href is resolved against the page, and the loaded sheet is added with a null scope and
     * its own URL as the base for font paths; a failed load leaves the page's styles unchanged.
     */
    private void applyLinkedStyle(JsonMap json) {
        String href = (String) json.get("href");
        if (TextUtil.isEmpty(href)) return;
        String cssURL = owner.getUrlResolver().resolve(href);
        JsonMap styleSheet = StyleManager.load(owner, cssURL);
        if (styleSheet == null) {
            return;
        }
        StyleSheet sheet = new StyleSheet(styleSheet, false);
        sheet.setUrl(cssURL);
        owner.getStyleManager().addStyleSheet(null, sheet);
        registerFontFace(styleSheet, cssURL);
        applyRootFontSize(styleSheet);
    }

    /**
     * An html rule takes precedence, and body is consulted only when html is absent; the size is
     * scaled through Units.scale before it becomes the root size.
     */
    private void applyRootFontSize(JsonMap styleSheet) {
        JsonMap root;
        root = (JsonMap) styleSheet.get("html");
        if (root == null) {
            root = (JsonMap) styleSheet.get("body");
        }
        if (root == null) {
            return;
        }
        if (root.has("fontSize")) {
            float fontSize = TextUtil.parseFloat(root.optString("fontSize"));
            fontSize = Units.scale(fontSize);
            owner.getStyleManager().setRootFontSize(fontSize);
        }
    }

    @Override
    public void handle(Object style, JsonMap json) {
        // The cast holds because createStyle returns the owner's StyleManager.
        onStyleLoaded((StyleManager) style, json);
    }

    /**
     * Empty hook that subclasses can override to act once the sheet has been applied.
     */
    public void onStyleLoaded(StyleManager styleManager, JsonMap json) {

    }

    @Override
    public String getName() {
        return "style";
    }

    /**
     * href takes precedence over textContent; a tag with neither only returns the style manager
     * unchanged.
     */
    public StyleManager resolveStyle(String scopeId, JsonMap json) {
        if (json.has("href")) {
            applyLinkedStyle(json);
        } else if (json.has("textContent")) {
            applyInlineStyle(json);
        }
        return owner.getStyleManager();
    }

}
