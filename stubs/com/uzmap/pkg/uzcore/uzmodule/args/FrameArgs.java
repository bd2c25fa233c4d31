// Stand-in for the host engine's frame layout arguments, only passed around here.
package com.uzmap.pkg.uzcore.uzmodule.args;

public class FrameArgs {
}
