// Stand-in for the host engine's web view provider, only passed around here.
package com.uzmap.pkg.openapi;

import com.uzmap.pkg.frame.FrameView;

public class WebViewProvider {

    public WebViewProvider(FrameView frame) {
    }
}
