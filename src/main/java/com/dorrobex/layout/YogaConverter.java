/*
 * Translates integer codes and strings from the layout description into Yoga enum values and
 * YogaValue objects. Each integer method is a separate lookup table with its own fallback for
 * unknown codes, and the same enum constant can sit under different codes in different tables, so
 * each attribute must be encoded with the table of the method that reads it. toPositionIndex runs
 * the other way, turning a position type back into its integer code.
 */
package com.dorrobex.layout;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaDisplay;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaOverflow;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.YogaValue;
import com.facebook.yoga.YogaWrap;

public class YogaConverter {

    /**
     * Keeps only the numeric part of the parsed value and drops its unit, so "50%" and "50" both
     * give 50.
     */
    public static float toFloat(String val) {
        return YogaValue.parse(val).value;
    }

    /**
     * Inverse of toPositionType: STATIC 0, RELATIVE 1, ABSOLUTE 2; index starts at 1 so any
     * constant not listed also gives 1, matching toPositionType's fallback. A null argument throws
     * NullPointerException at the switch.
     */
    public static final int toPositionIndex(YogaPositionType position) {
        int index = 1;
        switch (position) {
            case ABSOLUTE:
                index = 2;
                break;
            case STATIC:
                index = 0;
                break;
            case RELATIVE:
                index = 1;
                break;
        }
        return index;
    }

    /**
     * Codes 0 to 3 map in order; any other code gives COLUMN, the same result as code 2.
     */
    public static YogaFlexDirection toFlexDirection(int value) {
        switch (value) {
            case 0:
                return YogaFlexDirection.ROW;
            case 1:
                return YogaFlexDirection.ROW_REVERSE;
            case 2:
                return YogaFlexDirection.COLUMN;
            case 3:
                return YogaFlexDirection.COLUMN_REVERSE;
            default:
                return YogaFlexDirection.COLUMN;
        }
    }

    /**
     * Unlike toFloat, this keeps the unit, so a percentage stays a percentage.
     */
    public static YogaValue parseValue(String val) {
        return YogaValue.parse(val);
    }

    /**
     * Codes 0 to 2; anything else gives NO_WRAP, the same as 0.
     */
    public static YogaWrap toWrap(int value) {
        switch (value) {
            case 0:
                return YogaWrap.NO_WRAP;
            case 1:
                return YogaWrap.WRAP;
            case 2:
                return YogaWrap.WRAP_REVERSE;
            default:
                return YogaWrap.NO_WRAP;
        }
    }

    /**
     * Codes 0 to 7 name single edges or axis pairs; ALL has no code of its own and is returned for
     * every other value, for example 8 or -1.
     */
    public static YogaEdge toEdge(int value) {
        switch (value) {
            case 0:
                return YogaEdge.LEFT;
            case 1:
                return YogaEdge.TOP;
            case 2:
                return YogaEdge.RIGHT;
            case 3:
                return YogaEdge.BOTTOM;
            case 4:
                return YogaEdge.START;
            case 5:
                return YogaEdge.END;
            case 6:
                return YogaEdge.HORIZONTAL;
            case 7:
                return YogaEdge.VERTICAL;
            default:
                return YogaEdge.ALL;
        }
    }

    /**
     * Code 3 is not listed and falls back to FLEX_START, and AUTO sits at -1 here, whereas
     * toAlignItems uses 3 for BASELINE and 5 for AUTO.
     */
    public static final YogaAlign toSelfAlign(int value) {
        switch (value) {
            case -1:
                return YogaAlign.AUTO;
            case 0:
                return YogaAlign.FLEX_START;
            case 1:
                return YogaAlign.FLEX_END;
            case 2:
                return YogaAlign.CENTER;
            case 4:
                return YogaAlign.STRETCH;
            default:
                return YogaAlign.FLEX_START;
        }
    }

    /**
     * Codes 0 to 5, with 4 meaning STRETCH and 5 AUTO; unknown codes give FLEX_START.
     */
    public static YogaAlign toAlignItems(int value) {
        switch (value) {
            case 0:
                return YogaAlign.FLEX_START;
            case 1:
                return YogaAlign.FLEX_END;
            case 2:
                return YogaAlign.CENTER;
            case 3:
                return YogaAlign.BASELINE;
            case 4:
                return YogaAlign.STRETCH;
            case 5:
                return YogaAlign.AUTO;
            default:
                return YogaAlign.FLEX_START;
        }
    }

    public static YogaJustify toJustify(int value) {
        switch (value) {
            case 0:
                return YogaJustify.FLEX_START;
            case 1:
                return YogaJustify.FLEX_END;
            case 2:
                return YogaJustify.CENTER;
            case 3:
                return YogaJustify.SPACE_BETWEEN;
            case 4:
                return YogaJustify.SPACE_AROUND;
            case 5:
                return YogaJustify.SPACE_EVENLY;
            default:
                return YogaJustify.FLEX_START;
        }
    }

    /**
     * Differs from toAlignItems above 2: here 3 and 4 are the space distributions, 5 is STRETCH
     * and 6 is AUTO, so code 4 gives SPACE_AROUND here but STRETCH in toAlignItems.
     */
    public static YogaAlign toAlignContent(int value) {
        switch (value) {
            case 0:
                return YogaAlign.FLEX_START;
            case 1:
                return YogaAlign.FLEX_END;
            case 2:
                return YogaAlign.CENTER;
            case 3:
                return YogaAlign.SPACE_BETWEEN;
            case 4:
                return YogaAlign.SPACE_AROUND;
            case 5:
                return YogaAlign.STRETCH;
            case 6:
                return YogaAlign.AUTO;
            default:
                return YogaAlign.FLEX_START;
        }
    }

    /**
     * Codes 0 to 2; any other code gives VISIBLE, the same as 0.
     */
    public static final YogaOverflow toOverflow(int value) {
        switch (value) {
            case 0:
                return YogaOverflow.VISIBLE;
            case 1:
                return YogaOverflow.HIDDEN;
            case 2:
                return YogaOverflow.SCROLL;
            default:
                return YogaOverflow.VISIBLE;
        }
    }

    /**
     * Only 1 hides the node; 0 and every other code give FLEX.
     */
    public static final YogaDisplay toDisplay(int value) {
        switch (value) {
            case 0:
                return YogaDisplay.FLEX;
            case 1:
                return YogaDisplay.NONE;
            default:
                return YogaDisplay.FLEX;
        }
    }

    /**
     * Unknown codes give RELATIVE, matching the default index used by toPositionIndex.
     */
    public static final YogaPositionType toPositionType(int value) {
        switch (value) {
            case 0:
                return YogaPositionType.STATIC;
            case 1:
                return YogaPositionType.RELATIVE;
            case 2:
                return YogaPositionType.ABSOLUTE;
            default:
                return YogaPositionType.RELATIVE;
        }
    }

}
