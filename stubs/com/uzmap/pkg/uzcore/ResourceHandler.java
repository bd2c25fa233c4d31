// Stand-in for the host engine's resource handler, only passed around here.
package com.uzmap.pkg.uzcore;

public class ResourceHandler {
}
