/*
 * A web view that sets up its page settings at construction, pushes theme, grey-mode and font
 * changes into the page by running script, and reports scroll position, bottom-reached state and
 * first/later draws to registered callbacks. Content-height tracking runs through invalidate(): it
 * compares the page's current content height with the cached contentHeight and, on a change, posts
 * listenerHeight, which checks again, tells every WebViewSizeChangeListener, then updates the
 * cache. WebViewSkinListener is bound to the skin system and forwards skin and font changes to
 * applySkin() and applyFont(). destroy clears the listeners and drops the not-destroyed flag, so a
 * height runnable still queued does nothing. Every method first asks PatchRedirectCenter for a
 * redirector; when one is returned the call is handed to it and the rest of the method body is
 * skipped.
 */
package com.tencent.news.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bugfix.CompatFixer;
import com.tencent.news.config.AppConstants;
import com.tencent.news.font.api.FontService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.newsdetail.jsapi.NewsDetailEventHandlerName;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.DrawObservable.DispatchDrawListener;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.webview.api.X5WrapperWebView;
import com.tencent.news.webview.webviewclient.NewsWebViewConstant;
import com.tencent.smtt.sdk.WebSettings;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class NewsWebView extends BaseWebView implements INewsWebView {
    /**
     * Last content height reported to the size listeners; starts at 0 and changes only inside
     * listenerHeight, after the listeners have been told.
     */
    private int contentHeight;
    private ThemeSettingsHelper themeSettingsHelper;
    public static String TAG = "NewsWebView";
    private OnScrollChangedCallback mOnScrollChangedCallback;
    public DispatchDrawListener mDispatchDrawListener;
    private Context mContext;
    private boolean mEnableAdjustWebViewHeight;
    private int oldTop;
    /**
     * Size listeners, kept free of nulls and duplicates by addOnSizeChangedListener; emptied by
     * destroy(boolean), clearOnSizeChangeListener and softReset.
     */
    private List<WebViewSizeChangeListener> sizeChangedList;
    // 内容高度变化时通知所有监听者
    private Runnable listenerHeight = new Runnable() {
        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21028, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // The runnable runs some time after the invalidate that posted it, so it checks the
            // destroy flag and the height again; e.g. cached 1200 and now 1500 notifies and caches
            // 1500, while a second queued run then sees equal heights and does nothing.
            if (isNotDestroy()) {
                int nowHeight = getContentHeight();
                if (nowHeight > 0 && contentHeight != nowHeight) {
                    if (AppUtil.isDebugMode()) {
                        LogFacade.warnMessage("NestedHeaderScrollView",
                                "pull refresh tbs_invalidate notify height changed ContentHeight old:"
                                + contentHeight + " -> new:" + nowHeight);
                    }
                    for (WebViewSizeChangeListener listener : sizeChangedList) {
                        if (listener != null) {
                            listener.onHeightChanged();
                        }
                    }
                    // The cache is updated only after the loop, so several posts queued for one
                    // change lead to a single round of notifications.
                    contentHeight = nowHeight;
                }
            }
        }
    };
    /**
     * Cleared by destroy(boolean) and never set back to true in this class.
     */
    private boolean isNotDestroy = true;

    public static final int STYLE_MODE_TEXT_OR_OFFLINE = 1;

    /**
     * 增加底部到达的底线检测
     */
    public OnBottomReachedListener mOnBottomReachedListener = null;
    /**
     * Distance threshold for onScrollChanged: the bottom counts as reached when the content left
     * below the viewport is at most this value.
     */
    private int mMinDistance = 0;
    private boolean mFlag = false;
    /**
     * Read only in onTouchEvent; while false, move events are dropped, so a drag cannot scroll the
     * page.
     */
    private boolean mCanScroll = true;

    /**
     * Replaces any earlier listener; the distance is compared with scaled content height minus
     * (scroll top plus view height).
     */
    public void setOnBottomReachedListener(OnBottomReachedListener bottomReachedListener, int distance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, bottomReachedListener, distance);
            return;
        }
        mOnBottomReachedListener = bottomReachedListener;
        mMinDistance = distance;
    }

    /**
     * Holds a single callback, replacing the previous one; passing null stops scroll reports.
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, onScrollChangedCallback);
            return;
        }
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnBottomReachedListener {
        /**
         * Called on every scroll change with TRUE or FALSE, not only when the state flips.
         */
        void onBottomReached(Boolean isBottom);
    }

    public interface OnScrollChangedCallback {
        /**
         * l and t are the new horizontal and vertical scroll offsets passed to onScrollChanged.
         */
        void onScroll(int l, int t);
    }

    /**
     * Times initView with the base class's mTimeTracker and, in debug mode only, logs the
     * collected timings.
     */
    public NewsWebView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Created before initView in each constructor, since the add/remove methods and the posted
        // height runnable all use it.
        sizeChangedList = new LinkedList<WebViewSizeChangeListener>();
        mTimeTracker.startAction("NewsWebView-initView");
        initView(context);
        mTimeTracker.endAction("NewsWebView-initView");
        if (AppUtil.isDebugMode()) {
            LogFacade.error(X5WrapperWebView.X5_INIT_TAG, mTimeTracker.getLog());
            LogFacade.error(X5WrapperWebView.X5_INIT_TAG, mTimeTracker.getSummary());
        }
    }

    public NewsWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        sizeChangedList = new LinkedList<WebViewSizeChangeListener>();
        initView(context);
    }

    /**
     * The style mode, such as STYLE_MODE_TEXT_OR_OFFLINE, is handed on to the base class
     * unchanged.
     */
    public NewsWebView(final Context context, final AttributeSet attrs, final int styleMode) {
        super(context, attrs, styleMode);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(styleMode)});
            return;
        }
        sizeChangedList = new LinkedList<WebViewSizeChangeListener>();
        initView(context);
    }


    /**
     * Sets the page's grey mode through script, so it only has an effect once the loaded page
     * defines a greyMode object.
     */
    private void handleGreyMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (GreyModeHelper.isGreyModeEnabled()) {
            loadUrl("javascript:greyMode.enable()");
        } else {
            loadUrl("javascript:greyMode.disable()");
        }
    }

    /**
     * Runs once per constructor; it also appends the user-agent tag, so calling it again would add
     * the tag a second time.
     */
    @TargetApi(11)
    private void initView(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        setBackgroundColor(SkinBackgroundHelper.getSkinColor());
        // All settings share one try block: an exception at any step silently skips every setting
        // after it, apart from JavaScript, which has its own try.
        try {
            getSettings().setDefaultTextEncodingName("UTF-8");

            getSettings().setSupportZoom(true);
            getSettings().supportMultipleWindows();

            getSettings().setAllowUniversalAccessFromFileURLs(false);
            getSettings().setAllowFileAccessFromFileURLs(true);

            try {
                getSettings().setJavaScriptEnabled(true);
            } catch (Exception e) {
            }

            getSettings().setDomStorageEnabled(true);
            getSettings().setDatabaseEnabled(true);
            getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Pages are always fetched from the network rather than the HTTP cache.
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // The app tag is appended to the engine's default user agent rather than replacing it,
            // keeping the engine's own identification.
            String userAgentString = getSettings().getUserAgentString();
            userAgentString += (" " + AppConstants.userAgentTag);
            getSettings().setUserAgentString(userAgentString);

            getSettings().setMixedContentMode(0);
            getSettings().setBuiltInZoomControls(false);
            WebFontScaleKt.adjustFontSize(this);

            CompatFixer.disableAutofill(getView());
        } catch (Exception e) {
        }

        clearFocus();
        clearView();

        // Catches Error rather than Exception, and only logs it, so construction carries on with
        // the default scrollbar style.
        try {
            setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        } catch (Error e) {
            LogFacade.warnMessage("NewsWebView", "setScrollBarStyle error:" + e.getMessage());
        }

        getView().setHorizontalScrollBarEnabled(false);

        ViewUtils.setOverScrollModeIfSupported(this, View.OVER_SCROLL_NEVER);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The listener holds this view only weakly; the binding is removed again in destroy().
        SkinHelper.bindSkin(this, new WebViewSkinListener(this));
    }

    /**
     * Same test as in listenerHeight: a positive height that differs from the cached one; a height
     * of 0 never counts as a change.
     */
    private boolean isHeightChange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        int nowHeight = getContentHeight();
        return nowHeight > 0 && contentHeight != nowHeight;
    }

    @Override
    public void invalidate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.invalidate();
        // invalidate is called for every redraw, so only a cheap comparison is done here and the
        // notifying is handed off to the dispatcher.
        if (isHeightChange()) {
            // 高度变化后异步通知监听者
            TaskBridge.getDispatcher().post(listenerHeight);
        }
    }

    /**
     * Any exception from the engine's touch handling is turned into false, so the event counts as
     * not consumed instead of crashing.
     */
    private boolean safeOnTouchSuper(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, event);
        }
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, event);
        }
        // getAction is not masked, so multi-touch actions with pointer-index bits fall to the
        // default branch and always reach the engine.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return safeOnTouchSuper(event);

            case MotionEvent.ACTION_UP:
                return safeOnTouchSuper(event);

            // Down and up are always passed on, so taps keep working while scrolling is blocked.
            case MotionEvent.ACTION_MOVE:
                if (mCanScroll) {
                    return safeOnTouchSuper(event);
                } else {
                    return false;
                }

            default:
                break;
        }

        return safeOnTouchSuper(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl),
                    Integer.valueOf(oldt));
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }

        // Content height is in page units, so it is scaled and floored to match the pixel scroll
        // offset; e.g. 2000 at scale 1.5 is 3000, and with t 2200 and height 700 the 100 left is
        // at most a threshold of 150, so TRUE.
        int webContent = (int) Math.floor(getContentHeight() * getScale());
        int webNow = t + getHeight();
        if (mOnBottomReachedListener != null) {
            if (webContent - webNow <= mMinDistance) {
                mOnBottomReachedListener.onBottomReached(Boolean.TRUE);
            } else {
                mOnBottomReachedListener.onBottomReached(Boolean.FALSE);
            }
        }
    }

    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Day is sent as '0' and night as '1' to two page functions, then the native background
        // and grey mode are refreshed to match.
        final int nightMode = (themeSettingsHelper.isDayMode() ? 0 : 1);
        loadUrl("javascript:onThemeChange('" + nightMode + "')");
        loadUrl("javascript:setPrefersColorScheme('" + nightMode + "')");
        LogFacade.warnMessage("nightplugin_", "apply webview skin, isnight:" + (nightMode == 1));

        setBackgroundColor(SkinBackgroundHelper.getSkinColor());

        handleGreyMode();
    }

    public void applyFont() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The script passes the link element id, the FONT_CSS constant and the current font path
        // to the page's onFontChange function.
        Services.callMayNull(FontService.class, service -> {
            final String js = "javascript:onFontChange(\"news_css_font_link\",\"" + NewsWebViewConstant.FONT_CSS +
                    "\",\"" + service.getCurrentFontPath() + "\")";
            loadUrl(js);
        });
    }

    /**
     * Null and already-present listeners are ignored, using the listener's equals, so each one is
     * notified once per height change.
     */
    public void addOnSizeChangedListener(WebViewSizeChangeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, listener);
            return;
        }
        if (listener != null && !sizeChangedList.contains(listener)) {
            sizeChangedList.add(listener);
        }
    }

    /**
     * Does nothing for null or for a listener that is not registered.
     */
    public void removeOnSizeChangeListener(WebViewSizeChangeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, listener);
            return;
        }
        if (listener != null && sizeChangedList.contains(listener)) {
            sizeChangedList.remove(listener);
        }
    }

    public void clearOnSizeChangeListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        sizeChangedList.clear();
    }

    /**
     * Full teardown: marks destroyed, clears listeners, destroys the engine view, and only then
     * unbinds the skin listener.
     */
    @Override
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }

        destroy(true);
        SkinHelper.unbindSkin(this);
    }

    /**
     * With false, the view is only marked destroyed and its size listeners cleared; the engine
     * view stays alive and the skin binding is left in place.
     */
    public void destroy(boolean super_destroy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, super_destroy);
            return;
        }
        // Cleared first so a height runnable already posted returns without notifying anyone.
        isNotDestroy = false;
        clearOnSizeChangeListener();
        if (super_destroy) {
            super.destroy();
        }
    }

    /**
     * Removes this class's named script bridges on top of whatever the base class removes.
     */
    @Override
    public void removeAllJavascriptInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.removeAllJavascriptInterface();
        removeJavascriptInterface("TencentNews");
        removeJavascriptInterface("nativeStorage");
        removeJavascriptInterface("dataStorage");
        removeJavascriptInterface(NewsDetailEventHandlerName.INSTANCE.getHandlerName());
    }

    @Override
    public boolean enableTextZoom() {
        return WebDetailChromeClient.checkTextZoom(this);
    }

    /**
     * Always true here; softReset is what clears the per-use callbacks.
     */
    @Override
    public boolean isRecyclable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return true;
    }

    /**
     * Stores the handler in the base class's field, then turns horizontal-conflict handling on.
     */
    public void setHandleHorScrollConflict(@NonNull IWebViewHorScrollConflictHandler conflictHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, conflictHandler);
            return;
        }
        mHorConflictHandler = conflictHandler;
        setHandleHorScrollConflict(true);
    }

    public boolean isNotDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return isNotDestroy;
    }

    private boolean isLocalDataStartLoad = false;


    public void enableAdjustWebViewHeight(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, flag);
            return;
        }
        mEnableAdjustWebViewHeight = flag;
    }

    /**
     * Kept weak so that being bound to the skin system does not keep a destroyed view alive.
     */
    public static class WebViewSkinListener implements Skinnable {
        public WeakReference<NewsWebView> viewRef;

        public WebViewSkinListener(NewsWebView newsWebView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21031, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, newsWebView);
                return;
            }
            viewRef = new WeakReference<>(newsWebView);
        }

        @Override
        public void applySkin() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21031, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Does nothing once the view has been garbage collected.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().applySkin();
            }
        }

        @Override
        public void applyTextFont() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21031, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().applyFont();
            }
        }
    }

    /**
     * 检测当前是否可以横向滑动
     */
    @Override
    public boolean checkCanScrollHorizontally(int direction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this, direction);
        }

        // Any negative direction reports true at once, without looking at the scroll position.
        if (checkForbiddenDirection(direction)) {
            return true;
        }

        int scrollOffset = computeHorizontalScrollOffset();
        int scrollRange = computeHorizontalScrollRange();

        int scrollExtent = computeHorizontalScrollExtent();

        // Scrollable width is range minus extent; e.g. range 1080 and extent 1080 gives 0, meaning
        // nothing to scroll, so false.
        int total = scrollRange - scrollExtent;

        if (total == 0) {
            return false;
        }

        // One pixel of slack at the end: with total 420, offset 418 gives true and offset 419
        // gives false.
        return scrollOffset < total - 1;
    }

    /**
     * 检测禁止滑动方向
     *
     * @param direction 方向 负,向左 正,向右
     */
    public boolean checkForbiddenDirection(int direction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this, direction);
        }

        // Negative means leftward, per the direction rule above.
        return direction < 0;
    }

    /**
     * Reaches the base computation through super, bypassing the override below.
     */
    public int getVerticalScrollRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        return super.computeVerticalScrollRange();
    }


    // Public so the detail views that hold this web view (WebDetailView) can read its scroll metrics.
    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Only stored and returned here; callers set and read it.
     */
    private int mContentHeightEx = 0;

    public void setContentHeightEx(int contentHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, contentHeight);
            return;
        }
        this.mContentHeightEx = contentHeight;
    }

    public int getContentHeightEx() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 29);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 29, this);
        }
        return mContentHeightEx;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int mCollapsePos = 0;

    /**
     * 折叠位置
     */
    public void setCollapsePos(int collapsePos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, collapsePos);
            return;
        }
        this.mCollapsePos = collapsePos;
    }

    /**
     * 折叠位置
     */
    public int getCollapsePos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 31);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 31, this);
        }
        return mCollapsePos;
    }

    @Override
    public void softReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        // Callbacks and size listeners are dropped, but the destroy flag, cached content height,
        // mContentHeightEx, mCollapsePos and isFirstDraw keep their values.
        super.softReset();
        // 复置底部到达的底线检测
        mOnBottomReachedListener = null;
        mOnScrollChangedCallback = null;

        sizeChangedList.clear();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21032, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, canvas);
            return;
        }
        // The first draw seen while a listener is set reports onDrawStart and every later one
        // onDrawComplete; draws with no listener leave isFirstDraw unchanged.
        super.dispatchDraw(canvas);
        if (mDispatchDrawListener != null) {
            if (isFirstDraw) {
                isFirstDraw = false;
                mDispatchDrawListener.onDrawStart();
            } else {
                mDispatchDrawListener.onDrawComplete();
            }
        }
    }

    /**
     * Public and never reset by softReset, so a caller that needs onDrawStart again must set it
     * back to true.
     */
    public boolean isFirstDraw = true;
}
