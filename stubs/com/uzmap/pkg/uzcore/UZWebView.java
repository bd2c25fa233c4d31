// Stand-in for the host engine's web view that a module is built with; it wraps the frame whose loader made the module.
package com.uzmap.pkg.uzcore;

import com.uzmap.pkg.frame.FrameView;

public class UZWebView {

    private final FrameView frame;

    public UZWebView(FrameView frame) {
        this.frame = frame;
    }

    public FrameView getFrame() {
        return frame;
    }
}
