package com.dorrobex.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrobex.core.JsonMap;
import com.dorrobex.core.PageContext;
import com.dorrobex.core.support.StyleManager;
import com.dorrobex.core.support.StyleSheet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class StyleModuleTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final PageContext page = new PageContext("http://localhost/app/index.html");
    private final StyleManager styles = page.getStyleManager();

    private void style(String scopeId, String key, String value) {
        JsonMap json = new JsonMap();
        json.put("scopeId", scopeId);
        json.put(key, value);
        new StyleModule(page).createStyle(scopeId, json);
    }

    @Test
    public void inlineSheetIsParsedOnceAndRegistersScopeFontAndRootSize() {
        String css = "body { font-size: 10px } /* body { font-size: 99px } */ html { font-size: 20px }"
                + " @font-face { font-family: 'My Font'; src: url('f/my.ttf') format('truetype'), url(b.woff) }";
        style("s1", "textContent", css);
        style("s1", "textContent", css);
        List<StyleSheet> sheets = styles.getStyleSheets().get("s1");
        assertSame(sheets.get(0).getRules(), sheets.get(1).getRules());
        assertTrue(sheets.get(0).isInline());
        assertEquals("10px", ((JsonMap) sheets.get(0).getRules().get("body")).get("fontSize"));
        assertEquals("http://localhost/app/f/my.ttf", page.getFontManager().getFonts().get("My Font"));
        assertEquals(40f, styles.getRootFontSize(), 0f);
        style("s2", "textContent", "body { font-size: 12.5px }");
        assertEquals(25f, styles.getRootFontSize(), 0f);
    }

    @Test
    public void linkedSheetIsLoadedWithANullScopeAndAMissingOneChangesNothing() throws Exception {
        PageContext linkedPage = new PageContext(dir.getRoot().toURI().toString());
        StyleModule module = new StyleModule(linkedPage);
        JsonMap missing = new JsonMap();
        missing.put("href", "missing.css");
        module.createStyle(null, missing);
        assertTrue(linkedPage.getStyleManager().getStyleSheets().isEmpty());

        Files.write(new File(dir.getRoot(), "a.css").toPath(), "h1, .t { line-height: 2 }".getBytes());
        JsonMap linked = new JsonMap();
        linked.put("href", "a.css");
        module.createStyle("ignored", linked);
        StyleSheet sheet = linkedPage.getStyleManager().getStyleSheets().get(null).get(0);
        assertFalse(sheet.isInline());
        assertTrue(sheet.getUrl().endsWith("/a.css"));
        assertEquals("2", ((JsonMap) sheet.getRules().get(".t")).get("lineHeight"));
        assertEquals(0f, linkedPage.getStyleManager().getRootFontSize(), 0f);
    }
}
