package com.dorrobex.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorrobex.core.view.data.ResultMap;
import com.dorrobex.style.StyleExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewUtilsTest {

    @Test
    public void tagRoundTripsAndBoundsAreVisibleSizeInDp() {
        View view = StyleExample.laidOutView();
        view.setTag("plain");
        ViewUtils.setViewTag(view, "banner");
        assertEquals("banner", ViewUtils.getViewTag(view));
        assertEquals("plain", view.getTag());

        int[] rootAt = new int[2];
        ((View) view.getParent()).getLocationInWindow(rootAt);
        ResultMap bounds = (ResultMap) ViewUtils.getViewBounds(view);
        int x = Math.round((rootAt[0] + 40) / 2f);
        int y = Math.round((rootAt[1] + 60) / 2f);
        assertEquals("{x=" + x + ", y=" + y + ", left=" + x + ", top=" + y + ", right=" + (x + 30) + ", bottom="
                + (y + 50) + ", width=30, height=50}", bounds.toString());
    }
}
