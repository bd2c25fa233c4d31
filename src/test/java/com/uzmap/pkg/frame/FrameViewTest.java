package com.uzmap.pkg.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.Events;
import com.uzmap.pkg.uzcore.uzmodule.args.EventArgs;
import com.uzmap.pkg.uzcore.uzmodule.args.FrameArgs;
import com.uzmap.pkg.uzcore.window.FrameHost;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FrameViewTest {

    private static final String URL = "http://localhost/app/index.html";
    private FrameView frame;
    private FrameHost host;

    @Before
    public void setUp() {
        frame = HostExample.openFrame(new UZWidgetInfo(), URL);
        host = frame.getHost();
    }

    private EventArgs listen(String json) throws Exception {
        EventArgs listener = new EventArgs(frame.getContext(), new JSONObject(json));
        frame.onEvent(listener);
        return listener;
    }

    @Test
    public void pageLifeReachesTheWindowWithEventIds() {
        frame.onPageStarted(URL, null, false);
        frame.onReceivedTitle("Home");
        frame.onProgressChanged(100);
        frame.onPageError("boom");
        String at = "event %d url=" + URL + " value=%d extra=%s extra2=%s";
        assertEquals(Arrays.asList(String.format(at, 0, 0, null, URL), String.format(at, 3, -1, "Home", null),
                String.format(at, 1, 100, null, null), String.format(at, 2, 100, null, URL),
                String.format(at, 4, 0, null, "boom")), host.events);
    }

    @Test
    public void invokeModuleAndResolveUrlGoThroughTheLoader() throws Exception {
        assertEquals(-1, HostExample.call(frame, "dalrovio", "getWakeupTrace", new JSONObject("{data:'x://y'}"))
                .getResults().get(0).getInt("code"));
        assertEquals("http://localhost/app/img/a.png", frame.resolveUrl("img/a.png"));
    }

    @Test
    public void scrollToBottomFiresOnceWithin260ms() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EventArgs listener = listen("{name:'scrolltobottom', threshold:10}");
        frame.onOverScrolled(0, 50, false, true);
        frame.onOverScrolled(0, 60, false, true);
        assertEquals(1, listener.getResults().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        frame.onOverScrolled(0, 70, false, true);
        assertEquals(2, listener.getResults().size());
    }

    @Test
    public void pendingViewAppearIsReplayedAndKeysReachTheirListener() throws Exception {
        assertFalse(frame.handleEvent("viewappear", null));
        EventArgs appear = listen("{name:'viewappear'}");
        assertEquals("{\"name\":\"viewappear\"}", appear.getResults().get(0).toString());
        assertFalse(frame.handleKey(Events.Key.BACK));
        listen("{name:'keyback'}");
        assertTrue(frame.handleKey(Events.Key.BACK));
        frame.onEventHandled(appear);
        assertFalse(frame.handleEvent("viewappear", null));
    }

    @Test
    public void viewsNoticesAndDestroy() {
        View banner = new View(frame.getContext());
        frame.addViewWithParams(banner, new ViewGroup.LayoutParams(10, 10), "banner", false, false);
        assertSame(banner, frame.findViewByName("banner"));
        assertSame(host, frame.findViewByName(""));
        assertNull(frame.findViewByName("#banner"));
        host.layout(10, 20, 110, 220);
        assertEquals(20, frame.getGravityOffset(Gravity.TOP));
        assertEquals(110, frame.getGravityOffset(Gravity.RIGHT));
        assertEquals(0, frame.getGravityOffset(Gravity.TOP | Gravity.LEFT));
        frame.onScrollBottom();
        frame.onLayoutChange(new FrameArgs(), true);
        assertEquals(Arrays.asList("scrollBottom", "layout selfChange=true"), host.notices);

        frame.destroy();
        assertNull(frame.getParent());
        frame.onPageError("late");
        assertTrue(host.events.isEmpty());
        assertEquals(0, frame.getGravityOffset(Gravity.TOP));
    }
}
