// Stand-in for the host engine's frame container: it records the notices its frames send.
package com.uzmap.pkg.uzcore.window;

import android.content.Context;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.uzmodule.args.FrameArgs;

import java.util.ArrayList;
import java.util.List;

public class FrameContainer extends FrameLayout {

    public final List<String> notices = new ArrayList<>();

    public FrameContainer(Context context) {
        super(context);
    }

    public void onScrollTop() {
        notices.add("scrollTop");
    }

    public void onScrollBottom() {
        notices.add("scrollBottom");
    }

    public void onLayoutChange(FrameArgs frame, boolean selfChange) {
        notices.add("layout selfChange=" + selfChange);
    }
}
