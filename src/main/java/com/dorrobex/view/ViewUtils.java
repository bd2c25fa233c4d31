/*
 * Stores a string tag on a view under one fixed resource id, and reports a view's visible size and
 * window position in dp as a result map.
 */
package com.dorrobex.view;

import android.graphics.Rect;
import android.view.View;

import com.dorrobex.core.support.StyleManager;
import com.dorrobex.core.view.data.ResultMap;
import com.epni59.hke.R;

public class ViewUtils {

    /**
     * Reads and writes must use this same key, or the tag is not found.
     */
    public final static String getViewTag(View view) {
        return (String) view.getTag(R.color.upsdk_blue_text_007dff);
    }

    public final static void setViewTag(View view, String val) {
        view.setTag(R.color.upsdk_blue_text_007dff, val);
    }

    /**
     * Width and height come from the locally visible rectangle, so a clipped view reports only its
     * visible part; right and bottom add that size to the window position, for example x 10 dp and
     * width 100 dp give right 110.
     */
    public static Object getViewBounds(View view) {
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        int width = r.width();
        int height = r.height();
        int realWidth = StyleManager.pxToDp(width);
        int realHeight = StyleManager.pxToDp(height);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        x = StyleManager.pxToDp(x);
        y = StyleManager.pxToDp(y);
        ResultMap json = new ResultMap();
        json.put("x", x);
        json.put("y", y);
        json.put("left", x);
        json.put("top", y);
        json.put("right", x + realWidth);
        json.put("bottom", y + realHeight);
        json.put("width", realWidth);
        json.put("height", realHeight);
        return json;
    }

}
