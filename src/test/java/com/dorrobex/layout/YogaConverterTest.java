package com.dorrobex.layout;

import static org.junit.Assert.assertEquals;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaOverflow;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaWrap;

import org.junit.Test;

public class YogaConverterTest {

    @Test
    public void codesMapToYogaWithTheirFallbacks() {
        assertEquals(YogaFlexDirection.ROW_REVERSE, YogaConverter.toFlexDirection(1));
        assertEquals(YogaFlexDirection.COLUMN, YogaConverter.toFlexDirection(9));
        assertEquals(YogaWrap.WRAP_REVERSE, YogaConverter.toWrap(2));
        assertEquals(YogaEdge.VERTICAL, YogaConverter.toEdge(7));
        assertEquals(YogaEdge.ALL, YogaConverter.toEdge(-1));
        assertEquals(YogaAlign.AUTO, YogaConverter.toSelfAlign(-1));
        assertEquals(YogaAlign.FLEX_START, YogaConverter.toSelfAlign(3));
        assertEquals(YogaAlign.BASELINE, YogaConverter.toAlignItems(3));
        assertEquals(YogaAlign.SPACE_BETWEEN, YogaConverter.toAlignContent(3));
        assertEquals(YogaAlign.STRETCH, YogaConverter.toAlignContent(5));
        assertEquals(YogaJustify.SPACE_EVENLY, YogaConverter.toJustify(5));
        assertEquals(YogaOverflow.SCROLL, YogaConverter.toOverflow(2));
        assertEquals(YogaDisplay.NONE, YogaConverter.toDisplay(1));
        for (int code = -1; code <= 3; code++) {
            int expected = code < 0 || code > 2 ? 1 : code;
            assertEquals(expected, YogaConverter.toPositionIndex(YogaConverter.toPositionType(code)));
        }
        assertEquals(YogaPositionType.RELATIVE, YogaConverter.toPositionType(7));
    }

    @Test
    public void valuesParse() {
        assertEquals(YogaUnit.PERCENT, YogaConverter.parseValue("50%").unit);
        assertEquals(12.5f, YogaConverter.toFloat("12.5"), 0f);
    }
}
