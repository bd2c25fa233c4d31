// Stand-in for the host engine's widget info: the frame's config, feature values as in AppInfo.
package com.uzmap.pkg.uzkit.data;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

public class UZWidgetInfo extends AppInfo {
}
