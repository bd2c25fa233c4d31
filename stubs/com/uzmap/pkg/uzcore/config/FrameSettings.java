// Stand-in for the host engine's frame settings.
package com.uzmap.pkg.uzcore.config;

import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

public class FrameSettings {

    public boolean debug;
    private final String cacheDir;
    private final UZWidgetInfo widgetInfo;

    public FrameSettings(UZWidgetInfo widgetInfo, String cacheDir) {
        this.widgetInfo = widgetInfo;
        this.cacheDir = cacheDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public UZWidgetInfo getWidgetInfo() {
        return widgetInfo;
    }
}
