// Stand-in for the host engine's frame listener, only passed around here.
package com.uzmap.pkg.uzcore.window;

public interface FrameListener {
}
