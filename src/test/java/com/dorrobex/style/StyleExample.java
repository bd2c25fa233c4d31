package com.dorrobex.style;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.core.JsonMap;
import com.dorrobex.core.PageContext;
import com.dorrobex.core.support.StyleSheet;
import com.dorrobex.layout.YogaConverter;
import com.dorrobex.view.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Plays a page of the framework: a linked sheet (the input file) and an inline one through
 * StyleModule, a few Yoga codes, and a tagged, laid-out view's bounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class StyleExample {

    /** A 200 x 100 px view at (40, 60) in a window, clipped to 60 px wide by its 100 px parent. */
    public static View laidOutView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 40;
        params.topMargin = 60;
        root.addView(view, params);
        activity.setContentView(root);
        root.layout(0, 0, 100, 400);
        view.layout(40, 60, 240, 160);
        return view;
    }

    @Test
    public void run() {
        File css = new File(System.getProperty("example.input", "examples/style.css")).getAbsoluteFile();
        PageContext page = new PageContext(new File(css.getParentFile(), "index.html").toURI().toString());
        StyleModule style = new StyleModule(page);
        JsonMap linked = new JsonMap();
        linked.put("href", css.getName());
        style.createStyle(null, linked);
        JsonMap inline = new JsonMap();
        inline.put("scopeId", "card");
        inline.put("textContent", ".card { margin-top: 4px; } /* inline */");
        style.createStyle("card", inline);
        System.out.println("root font size: " + page.getStyleManager().getRootFontSize());
        System.out.println("fonts: " + page.getFontManager().getFonts());
        for (Map.Entry<String, List<StyleSheet>> scope : page.getStyleManager().getStyleSheets().entrySet()) {
            for (StyleSheet sheet : scope.getValue()) {
                System.out.println("sheet scope=" + scope.getKey() + " inline=" + sheet.isInline()
                        + " url=" + sheet.getUrl() + " rules=" + sheet.getRules());
            }
        }
        System.out.println("flexDirection 0=" + YogaConverter.toFlexDirection(0) + " justify 3="
                + YogaConverter.toJustify(3) + " edge 9=" + YogaConverter.toEdge(9) + " width 50%="
                + YogaConverter.parseValue("50%"));

        View view = laidOutView();
        ViewUtils.setViewTag(view, "banner");
        System.out.println("view " + ViewUtils.getViewTag(view) + " bounds: " + ViewUtils.getViewBounds(view));
    }
}
