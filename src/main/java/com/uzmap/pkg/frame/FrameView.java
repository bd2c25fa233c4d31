/*
 * A FrameLayout that satisfies the WebViewInterface contract without a web engine. Many
 * navigation, loading, timer and history methods are empty or return false, null or 0, while the
 * rest delegate to the FrameHost, a ModuleLoader and a FrameTouchHandler. Page lifecycle callbacks
 * update the loading and ready flags, tell the host, and forward numbered events through
 * notifyEvent to host.dispatchFrameEvent. Touches and over-scrolls pass through the touch handler,
 * and over-scrolling near the content bottom raises a throttled "scrolltobottom" event. initLoader
 * must run before anything that uses loader, and destroy nulls host, after which the isDestroyed
 * guards make host-backed getters return null, false or an empty string.
 */
package com.uzmap.pkg.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.deepe.common.TaskRunner;
import com.deepe.common.util.TextUtil;
import com.deepe.common.util.UrlUtil;
import com.uzmap.pkg.net.http.Headers;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.DisplayInfo;
import com.uzmap.pkg.uzcore.Events;
import com.uzmap.pkg.uzcore.ResourceHandler;
import com.uzmap.pkg.uzcore.UIUnits;
import com.uzmap.pkg.uzcore.WebViewInterface;
import com.uzmap.pkg.uzcore.config.FrameSettings;
import com.uzmap.pkg.uzcore.state.PageState;
import com.uzmap.pkg.uzcore.uzmodule.JsBridge;
import com.uzmap.pkg.uzcore.uzmodule.ModuleLoader;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.args.EventArgs;
import com.uzmap.pkg.uzcore.uzmodule.args.FrameArgs;
import com.uzmap.pkg.uzcore.view.ViewUtils;
import com.uzmap.pkg.uzcore.window.FrameContainer;
import com.uzmap.pkg.uzcore.window.FrameHost;
import com.uzmap.pkg.uzcore.window.FrameListener;
import com.uzmap.pkg.uzcore.window.FrameTouchHandler;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.util.Map;

public class FrameView extends FrameLayout implements WebViewInterface {

    // @formatter:off
    public static final String MIME_TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? "text/html; charset=UTF-8" : "text/html";
    // @formatter:on
    private FrameHost host;
    /**
     * Written only by setUrl and read by getCurrentUrl and getPageUrl. getUrl ignores it and
     * returns null.
     */
    protected String url;
    private JsBridge jsBridge;
    private ModuleLoader loader;
    private WebViewProvider webViewProvider;

    private String title;
    /**
     * Set true by loadUrlInternal and reset to false by onPageStarted.
     */
    private boolean loading;
    /**
     * Cleared by onPageStarted and set true only by onReceiveError.
     */
    private boolean ready;
    private PageState pageState;
    /**
     * 0 is root, 1 popup and 3 overlay. Any non-zero value counts as embedded.
     */
    private int mode;
    /**
     * Also serves as the answer to isVisible.
     */
    private boolean touchable;
    private FrameListener listener;
    private boolean destroyed = false;
    private FrameTouchHandler touchHandler;
    /**
     * Set by handleEvent when the touch handler declines a view-appear event. onEvent checks it to
     * replay "viewappear".
     */
    private boolean appearPending;
    private boolean disappearPending;
    /**
     * Pixel margin subtracted from the content bottom in onOverScrolled. It comes from the
     * "threshold" argument of a scroll-to-bottom event, converted from dp.
     */
    private int thresholdPx;
    private static float density = UIUnits.density;
    /**
     * Minimum downward step, in pixels, that counts as scrolling. It is fixed when the class
     * loads; for example, a density of 2.0 gives 3 px.
     */
    private static int scrollThreshold = (int) (density * 1.5f);
    private int lastScrollY;
    private boolean atBottom;
    /**
     * Starts at construction time, so a scroll-to-bottom notice within 260 ms of creation is
     * dropped.
     */
    private long lastScrollTime = SystemClock.uptimeMillis();
    private boolean interceptTouch;

    /**
     * The loader is not created here. initLoader must be called before invokeModule, resolveUrl,
     * onPageStarted or destroy.
     */
    public FrameView(int mode, Context context, FrameHost host) {
        super(context);
        this.host = host;
        this.mode = mode;
        touchHandler = new FrameTouchHandler(context);
    }

    private void setThreshold(int threshold) {
        thresholdPx = UIUnits.dpToPx(threshold);
    }

    /**
     * Always null here, so "#id" lookups in findViewByName find nothing unless a subclass
     * overrides this.
     */
    protected View findViewById(String id) {
        return null;
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onScrollTop() {
        // The parent is cast to FrameContainer, so this view must only be attached to one.
        FrameContainer parent = (FrameContainer) getParent();
        if (parent != null) {
            parent.onScrollTop();
        }
    }

    @Override
    public void onScrollBottom() {
        FrameContainer parent = (FrameContainer) getParent();
        if (parent != null) {
            parent.onScrollBottom();
        }
    }

    @Override
    public void notifyScrollToBottom() {
        if (!touchHandler.isScrollListening()) {
            return;
        }
        // Throttles the event. Every call updates the timestamp, and the event fires only when
        // more than 260 ms passed since the previous call. For example, calls at 0, 200 and 500 ms
        // fire only at 500, because the gaps are 200 and 300 ms.
        long now = SystemClock.uptimeMillis();
        long span = now - lastScrollTime;
        lastScrollTime = now;
        if (span > 260) {
            handleEvent("scrolltobottom", null);
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public final void markDestroyed() {
        destroyed = true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void reload() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void goForward() {

    }

    @Override
    public void setHistoryEnabled(boolean enabled) {

    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void clearCache(boolean flag) {

    }

    @Override
    public void clearHistory() {

    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getHostName() {
        // Returns null once destroy has cleared host.
        if (isDestroyed()) {
            return null;
        }
        return host.getHostName();
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public FrameSettings getWebSettings() {
        if (isDestroyed()) {
            return null;
        }
        return host.getWebSettings();
    }

    @Override
    public String getCurrentUrl() {
        return url;
    }

    @Override
    public String getPageUrl() {
        return getCurrentUrl();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle2() {
        if (isDestroyed()) {
            return "";
        }
        // Never returns null, unlike getTitle, which always returns null.
        return title != null ? title : "";
    }

    @Override
    public boolean isVisible() {
        return touchable;
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void resumeTimers() {

    }

    @Override
    public void pauseTimers() {

    }

    /**
     * Ends with markDestroyed, so a second call returns at the guard. Releasing helpers and
     * detaching happen before host is nulled, and loader must be non-null, which requires
     * initLoader.
     */
    @Override
    public void destroy() {
        if (isDestroyed()) {
            return;
        }
        touchHandler.release();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        loader.release();
        loader = null;
        host = null;
        clearCache(false);
        markDestroyed();
    }

    @Override
    public boolean isEmbedded() {
        // Root frames (mode 0) are the only non-embedded ones.
        return mode != 0;
    }

    @Override
    public boolean isPopup() {
        return mode == 1;
    }

    @Override
    public boolean isRoot() {
        return mode == 0;
    }

    @Override
    public boolean isOverlay() {
        return mode == 3;
    }

    @Override
    public String toString() {
        return "frame[" + getCurrentUrl() + "]@"
                + Integer.toHexString(hashCode());
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return false;
    }

    @Override
    public boolean pageUp(boolean top) {
        return false;
    }

    @Override
    public boolean setZoom(boolean enable) {
        if (isDestroyed()) {
            return false;
        }
        return false;
    }

    @Override
    public boolean setSupportZoom(boolean support) {
        if (isDestroyed()) {
            return false;
        }
        return false;
    }

    @Override
    public void loadUrlWithHeaders(String url, Headers headers) {
        if (TextUtil.isEmpty(url))
            return;

        // Any URL starting with "http", including https, marks the frame remote.
        if (url.startsWith("http")) {
            setRemote(true);
        } else {
            setRemote(false);
        }

        // Without headers only onLoadUrl runs. With headers, a user agent, when present, goes to
        // onPageLoaded before loadUrl.
        if (headers == null) {
            onLoadUrl(url);

        } else {
            String userAgent = headers.getUserAgent();
            if (userAgent != null) {
                onPageLoaded(userAgent, false);
            }
            loadUrl(url, headers);
        }
    }

    @Override
    public void loadHtml(String baseUrl, String data, String historyUrl) {
        // Empty data is ignored. A base URL routes to loadDataInternal, otherwise loadData runs
        // with MIME_TYPE and UTF-8.
        if (TextUtil.isEmpty(data))
            return;
        if (!TextUtil.isEmpty(baseUrl)) {
            loadDataInternal(baseUrl, data, null);
        } else {
            loadData(data, MIME_TYPE, "UTF-8");
        }
    }

    public final void loadDataInternal(final String baseUrl, final String data,
                                       final String historyUrl) {

    }

    public void setRemote(boolean remote) {

    }

    @Override
    public void setCacheMode(boolean network) {

    }

    @Override
    public void addChildView(View child, boolean fullscreen) {
        addView(child);
        // Once a fullscreen child is added, interceptTouch stays on, since nothing in this class
        // clears it.
        if (fullscreen) {
            interceptTouch = fullscreen;
        }
    }

    @Override
    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    @Override
    public Object invokeModule(String module, String methodName,
                               UZModuleContext moduleContext) {
        return loader.invoke(module, methodName, moduleContext);
    }

    @Override
    public void addViewWithParams(View view,
                                  ViewGroup.LayoutParams params, String name, boolean fixed,
                                  boolean animated) {
        if (isDestroyed()) {
            return;
        }
        host.addViewWithParams(view, params, name, fixed, animated);
    }

    @Override
    public void setSettingsFlag(boolean flag) {

    }

    @Override
    public String resolveUrl(String absPath) {
        return loader.resolvePath(absPath);
    }

    @Override
    public void initLoader() {
        // getWebSettings comes from host and returns null after destroy, so this must run while
        // the frame is live.
        final FrameSettings settings = getWebSettings();
        final boolean debug = settings.debug;
        final String cacheDir = settings.getCacheDir();
        loader = new ModuleLoader(this);
        loader.init(debug, cacheDir);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {

    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {

    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {

    }

    @Override
    public void onPageError(String error) {
        // Event ids used here are 0 page started, 1 progress, 2 finished, 3 title and 4 error.
        notifyEvent(4, 0, null, error);
    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap, boolean preferPlugin) {
        // Flags and the touch and loader state are reset before the host is told, so listeners see
        // a fresh page.
        setLoading(false);
        setReady(false);
        touchHandler.reset();
        loader.reset();
        host.onPageStarted(this, url, bitmap, preferPlugin);
        notifyEvent(0, 0, null, url);
    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageFinish() {

    }

    @Override
    public void onPageLoaded(String url, boolean isActivity) {
    }

    @Override
    public void onLoadResource(ResourceHandler handler, String resource) {

    }

    @Override
    public int getScreenWidth() {
        return host.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        return host.getScreenHeight();
    }

    @Override
    public int getDipWidth() {
        return UIUnits.pxToDp(getWidth());
    }

    @Override
    public int getDipHeight() {
        return UIUnits.pxToDp(getHeight());
    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public void onProgress(final int newProgress) {

    }

    @Override
    public void onProgressChanged(int newProgress) {
        host.onProgressChanged(this, newProgress);
        notifyEvent(1, newProgress, null, null);
        // Reaching 100 runs loadUrlInternal for the current URL, which sets loading and sends
        // event 2 with value 100.
        if (100 == newProgress) {
            String current = getCurrentUrl();
            loadUrlInternal(current, UrlUtil.isActivityUrl(current));
        }
    }

    @Override
    public DisplayInfo getDisplayInfo() {
        return null;
    }

    @Override
    public void evaluateScript(String script, ValueCallback callback) {

    }

    @Override
    public boolean isDisplayed() {
        return ViewUtils.isDisplayed(this);
    }

    public void notifyEvent(int eventId, int value, String extra,
                            String extra2) {
        // Events after destroy are dropped, and each one carries the current URL.
        if (isDestroyed()) {
            return;
        }
        host.dispatchFrameEvent(getCurrentUrl(), eventId, value, extra, extra2);
    }

    @Override
    public void addContentView(View contentView) {
        if (isDestroyed()) {
            return;
        }
        host.addContentView(contentView);
    }

    @Override
    public void setJsBridge(JsBridge bridge) {
        jsBridge = bridge;
    }

    @Override
    public void onReceivedTitle(String title) {
        // This checks host directly, not isDestroyed, so it also stops on a frame that never had a
        // host.
        if (host == null) {
            return;
        }
        host.onReceivedTitle(this, title);
        notifyEvent(3, -1, title, null);
    }

    @Override
    public void onReceiveError(String url, int errorCode,
                               CharSequence description) {
        setReady(true);
    }

    public void onLoadUrl(String url) {
        isDestroyed();
    }

    @Override
    public void loadUrlInternal(String url, boolean isActivity) {
        setLoading(true);
        host.onPageFinished(this, url, isActivity);
        notifyEvent(2, 100, null, url);
    }

    @Override
    public int getGravityOffset(int gravity) {
        View loc;
        // Offsets come from the parent's edges when attached, otherwise from this view. Only exact
        // TOP, LEFT, BOTTOM or RIGHT match, so a combined gravity such as TOP|LEFT yields 0.
        if ((loc = (View) getParent()) == null) {
            loc = this;
        }
        if (gravity == Gravity.TOP) {
            return loc.getTop();
        } else if (gravity == Gravity.LEFT) {
            return loc.getLeft();
        } else if (gravity == Gravity.BOTTOM) {
            return loc.getBottom();
        } else if (gravity == Gravity.RIGHT) {
            return loc.getRight();
        }
        return 0;
    }

    @Override
    public Bitmap getFavicon() {
        return null;
    }

    @Override
    public void setPageState(PageState state) {
        pageState = state;
    }

    @Override
    public void onEvent(EventArgs evt) {
        // The host gets the first chance. If it consumes the event, the touch handler never sees
        // it.
        if (host == null || evt.isConsumed()) {
            return;
        }
        if (host.onEvent(evt)) {
            return;
        }
        touchHandler.onEvent(evt);
        // A view-appear event replays "viewappear" only if an earlier one was left pending. A
        // scroll-to-bottom event updates thresholdPx.
        if (Events.isViewAppear(evt.name)) {
            if (appearPending) {
                handleEvent("viewappear", null);
            }
        } else if (!Events.isViewDisappear(evt.name) && Events.isScrollToBottom(evt.name)) {
            setThreshold(evt.optInt("threshold"));
        }
    }

    @Override
    public boolean postFrameDelayed(final Runnable action, long delay) {
        // A shown view posts to its own message queue. Otherwise TaskRunner is used, delayed only
        // for positive delays. The result is always true.
        if (this.isShown()) {
            postDelayed(action, delay);
        } else if (delay > 0)
            TaskRunner.postDelayed(action, delay);
        else {
            TaskRunner.post(action);
        }
        return true;
    }

    @Override
    public boolean scrollByBounded(int x, int y) {
        if (isDestroyed()) {
            return false;
        }
        super.scrollBy(x, y);
        invalidate();
        return true;
    }

    @Override
    public boolean scrollToPosition(int x, int y) {
        if (isDestroyed()) {
            return false;
        }
        super.scrollTo(x, y);
        invalidate();
        return true;
    }

    @Override
    public boolean handleKey(Events.Key key) {
        return touchHandler.handleKey(key);
    }

    @Override
    public boolean handleEvent(String name, Object obj) {
        // If the touch handler takes the event, the pending flags stay unchanged.
        if (touchHandler.handleEvent(name, obj)) {
            return true;
        }
        if (Events.isViewAppear(name)) {
            appearPending = true;
        }
        if (Events.isViewDisappear(name)) {
            disappearPending = true;
        }
        return false;
    }

    @Override
    public void onLayoutChange(FrameArgs frame, boolean selfChange) {
        FrameContainer parent = (FrameContainer) getParent();
        if (parent != null) {
            parent.onLayoutChange(frame, selfChange);
        }
    }

    @Override
    public void onEventHandled(EventArgs evt) {
        // The listener is removed only when the host reports it did not handle the event.
        if (host != null && !host.onEventHandled(evt)) {
            touchHandler.removeListener(evt.name);
        }
    }

    @Override
    public JsBridge getBridge() {
        if (isDestroyed()) {
            return null;
        }
        return host.getBridge();
    }

    @Override
    public JsBridge getOrCreateBridge() {
        if (isDestroyed()) {
            return null;
        }
        // Without a bridge set, each call returns a new JsBridge that is not stored.
        return jsBridge == null ? new JsBridge(null) : jsBridge;
    }

    @Override
    public PageState getPageState() {
        return pageState;
    }

    @Override
    public FrameHost getHost() {
        return host;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptTouch) {
            return super.onInterceptTouchEvent(ev);
        }
        // With interceptTouch on, events that are not intercepted are also fed to this view's
        // onTouchEvent, so the frame sees touches that children still receive.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (!intercepted) {
            onTouchEvent(ev);
        }
        return intercepted;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch handler sees each event unless shouldSkipTouch says otherwise. An exception
        // during dispatch is caught and the event is reported unhandled.
        try {
            if (touchHandler.shouldSkipTouch()) {
                return super.dispatchTouchEvent(ev);
            }
            touchHandler.onTouch(ev);
            return super.dispatchTouchEvent(ev);
        } catch (final Exception e) {

        }
        return false;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (!touchHandler.isScrollListening()) {
            return;
        }
        // Clamped vertically at a positive scrollY means the bottom edge was hit, which is
        // reported at once.
        atBottom = clampedY && scrollY > 0;
        if (atBottom) {
            notifyScrollToBottom();
            return;
        }
        // Example: content height 1000, density 2 and thresholdPx 100 give contentBottom 1900. A
        // height of 800 with scrollY 1150 gives scrollBottom 1950, which fires if scrollY rose
        // more than scrollThreshold since the last call or sits exactly at 2000.
        int contentBottom = (int) (getContentHeight() * density)
                - thresholdPx;
        int scrollBottom = getHeight() + scrollY;
        boolean checkPass = scrollY - lastScrollY > scrollThreshold
                || scrollBottom == (int) (getContentHeight() * density);
        lastScrollY = scrollY;
        if (scrollBottom >= contentBottom && checkPass) {
            notifyScrollToBottom();
        }
    }

    @Override
    public WebViewProvider getWebViewProvider() {
        // Created lazily on first request and reused afterwards.
        if (webViewProvider == null) {
            webViewProvider = new WebViewProvider(this);
        }
        return webViewProvider;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public FrameListener getListener() {
        return this.listener;
    }

    public UZWidgetInfo getWidgetInfo() {
        if (isDestroyed()) {
            return null;
        }
        // Returns null once destroyed, because host has been cleared by then.
        return host.getWebSettings().getWidgetInfo();
    }

    @Override
    public View findViewByName(String name) {
        // An empty name yields the parent, or this view when detached. "#x" goes to
        // findViewById("x"), and any other name is resolved by the host.
        if (TextUtil.isEmpty(name)) {
            View loc = (View) getParent();
            return loc != null ? loc : this;
        }
        if (name.startsWith("#")) {
            return findViewById(name.substring(1));
        }
        return host.findViewByName(name);
    }

}
