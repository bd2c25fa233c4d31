// Stand-in for the host engine's event names.
package com.uzmap.pkg.uzcore;

public final class Events {

    public enum Key {
        BACK, MENU
    }

    public static boolean isViewAppear(String name) {
        return "viewappear".equals(name);
    }

    public static boolean isViewDisappear(String name) {
        return "viewdisappear".equals(name);
    }

    public static boolean isScrollToBottom(String name) {
        return "scrolltobottom".equals(name);
    }
}
