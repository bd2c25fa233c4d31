// Stand-in for the host engine's JavaScript bridge, only passed around here.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.WebViewInterface;

public class JsBridge {

    public JsBridge(WebViewInterface frame) {
    }
}
