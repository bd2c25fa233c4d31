// Stand-in for the host engine's display info, only passed around here.
package com.uzmap.pkg.uzcore;

public class DisplayInfo {
}
