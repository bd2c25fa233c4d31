// Stand-in for the host engine's page state, only passed around here.
package com.uzmap.pkg.uzcore.state;

public class PageState {
}
