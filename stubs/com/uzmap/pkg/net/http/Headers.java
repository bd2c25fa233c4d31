// Stand-in for the host engine's request headers.
package com.uzmap.pkg.net.http;

import java.util.HashMap;

public class Headers extends HashMap<String, String> {

    public String getUserAgent() {
        return get("User-Agent");
    }
}
