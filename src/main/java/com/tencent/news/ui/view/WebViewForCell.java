package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.web.WebCellUrlParams;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.utils.IWebViewTouchHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A list cell that shows an H5 page ("web cell") in a web view. The page reports back through the
 * cell's script interface (ready, error, height, UI change); the cell keeps the load state and
 * calls the page's webCellManager functions.
 */
public class WebViewForCell extends FrameLayout {

    /**
     * Kinds of web cell, reported with load times and errors.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({0, 1})
    public @interface WebCellType {
    }

    /**
     * Functions of the page's webCellManager the native side calls.
     */
    public enum JSFUNC {
        onAttach, onDetach, channelDidAppear, channelDidDisappear, channelDidRefreshData, themeChanged, refreshUI,
        nativeDidFinishLoad, starSignChanged, channelSkinChanged, onScreenFold, loginStatueChanged
    }

    public interface CellCallback {
        void onWebCellReady();

        void onWebCellError(int errorCode, String msg);

        void onWebPageFinished();

        void onWebCellUIChanged();

        void onWebCellHeightChanged(int height);
    }

    public interface PageCallback {
        void onWebPageError(int errorCode, String msg);
    }

    public interface AdjustCallback {
        void adJustCellHeight(int height);
    }

    /**
     * Cell settings, applied together by build().
     */
    public class ParamsBuilder {
        String channel;
        Item item;
        int cellWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int cellHeight;
        int topMargin;
        int bottomMargin;
        int marginStart;
        int marginEnd;
        int imageMargin;
        boolean scrollEnabled;
        boolean commentAsButton;
        boolean autoPlay;
        int wifiAutoPlay;
        boolean showPlaceHolder;
        boolean h5CellEnable = true;
        int offsetX;
        int offsetY;
        boolean canDrag = true;
        View container;
        boolean autoHeight;
        boolean cache = true;
        Integer position;
        Boolean mute;

        public ParamsBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ParamsBuilder setItem(Item item) {
            this.item = item;
            return this;
        }

        public ParamsBuilder setCellWidth(int cellWidth) {
            this.cellWidth = cellWidth;
            return this;
        }

        public ParamsBuilder setCellHeight(int cellHeight) {
            this.cellHeight = cellHeight;
            return this;
        }

        public ParamsBuilder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        public ParamsBuilder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public ParamsBuilder setMarginStart(int marginStart) {
            this.marginStart = marginStart;
            return this;
        }

        public ParamsBuilder setMarginEnd(int marginEnd) {
            this.marginEnd = marginEnd;
            return this;
        }

        public ParamsBuilder setImageMargin(int imageMargin) {
            this.imageMargin = imageMargin;
            return this;
        }

        public ParamsBuilder setScrollEnabled(boolean scrollEnabled) {
            this.scrollEnabled = scrollEnabled;
            return this;
        }

        public ParamsBuilder setCommentAsButton(boolean commentAsButton) {
            this.commentAsButton = commentAsButton;
            return this;
        }

        public ParamsBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public ParamsBuilder setWifiAutoPlay(int wifiAutoPlay) {
            this.wifiAutoPlay = wifiAutoPlay;
            return this;
        }

        public ParamsBuilder setShowPlaceHolder(boolean showPlaceHolder) {
            this.showPlaceHolder = showPlaceHolder;
            return this;
        }

        public ParamsBuilder setH5CellEnable(boolean h5CellEnable) {
            this.h5CellEnable = h5CellEnable;
            return this;
        }

        /**
         * The cell's width in pixels (0: the full width).
         */
        public ParamsBuilder setWidth(int width) {
            this.cellWidth = width != 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * The cell's height in dp (MATCH_PARENT and WRAP_CONTENT accepted as they are).
         */
        public ParamsBuilder setHeight(int height) {
            this.cellHeight = height > 0 ? DimenUtils.dp2px(height) : height;
            return this;
        }

        /**
         * The same margin, in pixels, on all four sides.
         */
        public ParamsBuilder setMargin(int margin) {
            this.topMargin = margin;
            this.bottomMargin = margin;
            this.marginStart = margin;
            this.marginEnd = margin;
            return this;
        }

        /**
         * Moves the cell by this many pixels from its place, across and down.
         */
        public ParamsBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ParamsBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ParamsBuilder setCallback(CellCallback callback) {
            WebViewForCell.this.cellCallback = callback;
            return this;
        }

        /**
         * Whether the page may be dragged past its edges (over-scroll).
         */
        public ParamsBuilder setCanDrag(boolean canDrag) {
            this.canDrag = canDrag;
            return this;
        }

        /**
         * The view that holds the cell; with auto height it is laid out again when the page
         * reports its height.
         */
        public ParamsBuilder setContainer(View container) {
            this.container = container;
            return this;
        }

        /**
         * Whether the cell takes the height the page reports (in dp).
         */
        public ParamsBuilder setAutoHeight(boolean autoHeight) {
            this.autoHeight = autoHeight;
            return this;
        }

        /**
         * The cell takes the channel, item and layout now; the page options go with the next
         * loadUrl as query parameters.
         */
        /**
         * Whether the page may be loaded from the web view's cache; false loads it from the network.
         */
        public ParamsBuilder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /** The cell's place in its list, passed to the page as "position" (only once set). */
        public ParamsBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Whether the page's video plays muted, passed to the page as "mute" (only once set). */
        public ParamsBuilder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public void build() {
            WebViewForCell.this.channel = channel;
            WebViewForCell.this.cellItem = item;
            WebViewForCell.this.showBeforeReady = showPlaceHolder;
            WebViewForCell.this.params = this;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cellWidth,
                    cellHeight != 0 ? cellHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = topMargin;
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.setMarginStart(marginStart);
            layoutParams.setMarginEnd(marginEnd);
            mWebView.setLayoutParams(layoutParams);
            mWebView.setVerticalScrollBarEnabled(scrollEnabled);
            if (!canDrag) {
                mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            mWebView.setTranslationX(offsetX);
            mWebView.setTranslationY(offsetY);
            setVisibility(h5CellEnable ? View.VISIBLE : View.GONE);
            if (!cache) {
                setNoCache();
            }
        }
    }

    /**
     * What the page calls on the cell.
     */
    public class CellJsInterface {
        @JavascriptInterface
        public void onWebCellReady() {
            TaskBridge.getDispatcher().post(() -> {
                if (cellCallback != null) {
                    cellCallback.onWebCellReady();
                }
            });
        }

        @JavascriptInterface
        public void onWebCellError(final int errorCode, final String msg) {
            TaskBridge.getDispatcher().post(() -> {
                if (cellCallback != null) {
                    cellCallback.onWebCellError(errorCode, msg);
                }
            });
        }

        @JavascriptInterface
        public void onWebCellUIChanged() {
            TaskBridge.getDispatcher().post(() -> {
                if (cellCallback != null) {
                    cellCallback.onWebCellUIChanged();
                }
            });
        }

        @JavascriptInterface
        public void onWebCellHeightChanged(final int height) {
            TaskBridge.getDispatcher().post(() -> {
                if (adjustCallback != null && height > 0) {
                    adjustCallback.adJustCellHeight(height);
                }
                if (params != null && params.autoHeight && height > 0) {
                    setCellHeight(DimenUtils.dp2px(height));
                    if (params.container != null) {
                        params.container.requestLayout();
                    }
                }
                if (cellCallback != null) {
                    cellCallback.onWebCellHeightChanged(height);
                }
            });
        }
    }

    public final BaseWebView mWebView;
    public String channel;
    public Item cellItem;
    public ParamsBuilder params;
    public CellCallback cellCallback;
    public PageCallback pageCallback;
    public AdjustCallback adjustCallback;
    /**
     * Told when the user taps the cell (H5Cell reports the click).
     */
    public Runnable onReportWebCellClick;
    public String currentUrl;
    public View placeHolder;
    public View maskButton;
    public boolean cellReady;
    public boolean loading;
    public boolean webCellError;
    public boolean showBeforeReady;
    public boolean pageFinished;
    public float downX;
    public float downY;
    public boolean ignoreTouchEvent;
    public boolean withoutTimestampInUrl;

    public WebViewForCell(Context context) {
        this(context, (AttributeSet) null);
    }

    public WebViewForCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewForCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWebView = createWebView();
        mWebView.setWebViewClient(createWebViewClient());
        setScrollBar(mWebView);
        addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Until removeMaskButton, a transparent button over the page takes the taps and reports
        // them as cell clicks.
        maskButton = new View(context);
        maskButton.setOnClickListener(v -> reportClick());
        addView(maskButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * While set, the cell takes no touch, so it goes to the views beneath (a page opened with
     * ignoreClick=1).
     */
    public void setIgnoreTouchEvent(boolean ignoreTouchEvent) {
        this.ignoreTouchEvent = ignoreTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ignoreTouchEvent) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public WebViewForCell(Context context, String channel) {
        this(context);
        this.channel = channel;
    }

    public BaseWebView createWebView() {
        BaseWebView view = new BaseWebView(getContext());
        if (closeHardwareAccelerated()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return view;
    }

    /**
     * Tells the cell callback when the page finished loading and the page callback when it failed.
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                pageFinished = true;
                if (cellCallback != null) {
                    cellCallback.onWebPageFinished();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (pageCallback != null) {
                    pageCallback.onWebPageError(errorCode, description);
                }
            }
        };
    }

    /**
     * Whether the cell's web view draws in software; hardware-accelerated cells override this.
     */
    public boolean closeHardwareAccelerated() {
        return true;
    }

    /**
     * Once the mask button is gone, a tap on the page (up within the touch slop of down) is
     * reported as a cell click; the touch still goes to the page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (maskButton == null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    reportClick();
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    void reportClick() {
        onReportClickWebCell();
    }

    /**
     * Reports a tap on the cell; subclasses may report it their own way.
     */
    public void onReportClickWebCell() {
        if (onReportWebCellClick != null) {
            onReportWebCellClick.run();
        }
    }

    /**
     * Without it the page url gets a timestamp ("t"), so that each load bypasses caches.
     */
    public void setWithoutTimestampInUrl(boolean withoutTimestampInUrl) {
        this.withoutTimestampInUrl = withoutTimestampInUrl;
    }

    /**
     * Reloads a cell whose last load failed, once the network is back (checked when it is attached again).
     */
    public void checkAutoReloadWebCell() {
        if (webCellError && !loading && NetStatusHelper.isConnected()) {
            reload();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkAutoReloadWebCell();
    }

    /**
     * Blanks the page (the url is forgotten, so the same url loads again later).
     */
    public void loadBlank() {
        currentUrl = null;
        mWebView.loadUrl("about:blank");
    }

    public ParamsBuilder getParamsBuilder() {
        return new ParamsBuilder();
    }

    public void initJsInterface(CellCallback callback) {
        this.cellCallback = callback;
        mWebView.addJavascriptInterface(new CellJsInterface(), "TencentNews");
    }

    public void setLoadCallback(PageCallback callback) {
        this.pageCallback = callback;
    }

    public void setAdjustCallBack(AdjustCallback callback) {
        this.adjustCallback = callback;
    }

    public void loadUrl(String url) {
        String pageUrl = url;
        if (params != null && !StringUtil.isEmpty(pageUrl)) {
            pageUrl = WebCellUrlParams.appendParam(pageUrl, "commentAsButton", params.commentAsButton ? "1" : "0");
            pageUrl = WebCellUrlParams.appendParam(pageUrl, "autoPlay", params.autoPlay ? "1" : "0");
            pageUrl = WebCellUrlParams.appendParam(pageUrl, "wifiAutoPlay", String.valueOf(params.wifiAutoPlay));
            pageUrl = WebCellUrlParams.appendParam(pageUrl, "imageMargin", String.valueOf(params.imageMargin));
            if (params.position != null) {
                pageUrl = WebCellUrlParams.appendParam(pageUrl, "position", String.valueOf(params.position));
            }
            if (params.mute != null) {
                pageUrl = WebCellUrlParams.appendParam(pageUrl, "mute", params.mute ? "1" : "0");
            }
        }
        if (!withoutTimestampInUrl && !StringUtil.isEmpty(pageUrl)) {
            pageUrl = WebCellUrlParams.appendParam(pageUrl, "t", String.valueOf(System.currentTimeMillis()));
        }
        currentUrl = url;
        pageFinished = false;
        mWebView.loadUrl(pageUrl);
    }

    public void reload() {
        webCellError = false;
        loading = true;
        mWebView.reload();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public BaseWebView getWebView() {
        return mWebView;
    }

    public String getChannel() {
        return channel;
    }

    public Item getCellItem() {
        return cellItem;
    }

    /**
     * The same page is already here: same item id, same url, same channel.
     */
    public boolean isSameUrl(Item item, String url, String channel) {
        return item != null && cellItem != null && StringUtil.isEqual(item.getId(), cellItem.getId())
                && StringUtil.isEqual(url, currentUrl) && StringUtil.isEqual(channel, this.channel);
    }

    /**
     * The page of this url already finished loading in this cell's web view.
     */
    public boolean hasPreloaded() {
        return pageFinished && !webCellError && !StringUtil.isEmpty(currentUrl);
    }

    public boolean isUseOffline() {
        return mWebView.isUseOffline();
    }

    public void callJs(JSFUNC func, String args) {
        callJs("webCellManager." + func.name(), args);
    }

    public void callJs(String function, String args) {
        callJavascript("javascript:" + function + "(" + JSONObject.quote(args == null ? "" : args) + ")");
    }

    public void callJavascript(String script) {
        if (isDestroy()) {
            return;
        }
        mWebView.evaluateJavascript(script, null);
    }

    public void evaluateJavaScript(String script, ValueCallback<String> callback) {
        if (isDestroy()) {
            return;
        }
        mWebView.evaluateJavascript(script, callback);
    }

    public boolean isDestroy() {
        return mWebView.isDestroy();
    }

    public void destroyWebView() {
        removeView(mWebView);
        mWebView.destroy();
    }

    public boolean isShowBeforeReady() {
        return showBeforeReady;
    }

    public void showWebCell() {
        mWebView.setVisibility(View.VISIBLE);
    }

    public void hideWebCell() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    public void setCellReady(boolean cellReady) {
        this.cellReady = cellReady;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasWebCellError() {
        return webCellError;
    }

    public void setHasWebCellError(boolean webCellError) {
        this.webCellError = webCellError;
    }

    /** The page keeps its own look: the app's theme changes are no longer passed to its web view. */
    public void setIgnoreThemeSetting() {
        SkinHelper.unbindSkin(mWebView);
    }

    public void setHandleHorScrollConflict(boolean handle) {
        mWebView.setHandleHorScrollConflict(handle);
    }

    public void setForbidHorScroll(boolean forbid) {
        mWebView.setForbidHorScroll(forbid);
    }

    /**
     * The page lays itself out again for the new screen width.
     */
    public void onSmallestScreenWidthChanged() {
        callJs(JSFUNC.refreshUI, "");
    }

    /**
     * Shows the given placeholder over the cell until removePlaceHolder.
     */
    public void addPlaceHolderImage(View placeHolderView) {
        removePlaceHolder();
        if (placeHolderView == null) {
            return;
        }
        if (placeHolderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeHolderView.getParent()).removeView(placeHolderView);
        }
        placeHolder = placeHolderView;
        addView(placeHolderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removePlaceHolder() {
        if (placeHolder != null) {
            removeView(placeHolder);
            placeHolder = null;
        }
    }

    /**
     * Lets touches reach the page itself; taps are then reported from onInterceptTouchEvent.
     */
    public void removeMaskButton() {
        if (maskButton != null) {
            removeView(maskButton);
            maskButton = null;
        }
    }

    public void setNoCache() {
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public void setTouchHelper(IWebViewTouchHelper touchHelper) {
        mWebView.setTouchHelper(touchHelper);
    }

    public void setScrollBar(WebView webview) {
        // The plain cell keeps the web view's own scroll bar settings.
    }

    /**
     * Sets the web view's height in pixels (MATCH_PARENT and WRAP_CONTENT accepted).
     */
    public void setCellHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            mWebView.setLayoutParams(layoutParams);
        }
    }

    public void disableOverScroll() {
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setBackgroundTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The request of the cell page's queryData: a GET of the address the page names, whose answer
     * (kept as text by HttpResultParser) goes back to the page.
     */
    public static CacheHttpRequest getWebViewForCellData(String url) {
        CacheHttpRequest cmd = new CacheHttpRequest();
        cmd.setBody(HttpTagDispatch.HttpTag.GET_WEB_VIEW_FOR_CELL_QUERY_DATA);
        cmd.setMethod("GET");
        cmd.setUrl(url);
        return cmd;
    }
}
