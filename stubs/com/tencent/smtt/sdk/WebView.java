package com.tencent.smtt.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, so this view holds a
 * system WebView filling it ({@link #getView()}) and hands every call and callback between the two.
 * {@link #getX5WebViewExtension()} is null (there is no X5 core).
 */
public class WebView extends FrameLayout {

    private final SysWebView webView;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private WebViewCallbackClient callbackClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new SysWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** No X5 core runs, so it has left no crash message. */
    public static String getCrashExtraMessage(Context context) {
        return "";
    }

    public View getView() {
        return webView;
    }

    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public int getProgress() {
        return webView.getProgress();
    }

    public int getContentHeight() {
        return webView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return webView.getScale();
    }

    public int getWebScrollY() {
        return webView.getScrollY();
    }

    public int getWebScrollX() {
        return webView.getScrollX();
    }

    public void flingScroll(int vx, int vy) {
        webView.flingScroll(vx, vy);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goForward() {
        webView.goForward();
    }

    public boolean canGoBackOrForward(int steps) {
        return webView.canGoBackOrForward(steps);
    }

    /** Height of the part of an embedded title bar still on screen: this web view embeds none, so 0. */
    public int getVisibleTitleHeight() {
        return 0;
    }

    public void reload() {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    /** Shows a blank page, as clearing the view did. */
    public void clearView() {
        webView.loadUrl("about:blank");
    }

    /** The system WebView frees its memory by itself: nothing is held here to free. */
    public void freeMemory() {
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /** Timers are global: this pauses the timers of every page, as the system WebView does. */
    public void pauseTimers() {
        webView.pauseTimers();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    public void destroy() {
        super_destroy();
    }

    public void super_destroy() {
        removeView(webView);
        webView.destroy();
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(webView.copyBackForwardList());
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
        return result == null ? null : new HitTestResult(result.getType(), result.getExtra());
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        webView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        webView.setHorizontalScrollBarEnabled(enabled);
    }

    /** Scrolls the page, not this frame. */
    @Override
    public void scrollTo(int x, int y) {
        if (webView != null) {
            webView.scrollTo(x, y);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (webView != null) {
            webView.scrollBy(x, y);
        }
    }

    public void setDownloadListener(final DownloadListener listener) {
        webView.setDownloadListener(listener == null ? null : listener::onDownloadStart);
    }

    /** The listener hears of each new picture of the page, with this view as the page. */
    @SuppressWarnings("deprecation")
    public void setPictureListener(final PictureListener listener) {
        webView.setPictureListener(listener == null ? null : (view, picture) -> listener.onNewPicture(this, picture));
    }

    public void setWebViewCallbackClient(WebViewCallbackClient client) {
        callbackClient = client;
    }

    // The page's own handling of scroll and touch, for a callback client that took the call.

    public void super_computeScroll() {
        webView.superComputeScroll();
    }

    public boolean super_dispatchTouchEvent(MotionEvent event) {
        return webView.superDispatchTouchEvent(event);
    }

    public boolean super_onInterceptTouchEvent(MotionEvent event) {
        return webView.superOnInterceptTouchEvent(event);
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        webView.superOnOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        webView.superOnScrollChanged(l, t, oldl, oldt);
    }

    public boolean super_onTouchEvent(MotionEvent event) {
        return webView.superOnTouchEvent(event);
    }

    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return webView.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
        webView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new ClientBridge(client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        webView.setWebChromeClient(client == null ? null : new ChromeBridge(client));
    }

    public interface PictureListener {

        void onNewPicture(WebView view, android.graphics.Picture picture);
    }

    public static class HitTestResult {

        public static final int UNKNOWN_TYPE = 0;
        public static final int PHONE_TYPE = 2;
        public static final int GEO_TYPE = 3;
        public static final int EMAIL_TYPE = 4;
        public static final int IMAGE_TYPE = 5;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int EDIT_TEXT_TYPE = 9;

        private final int type;
        private final String extra;

        HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    /** The system WebView inside; scroll and touch go to the callback client when one is set. */
    private final class SysWebView extends android.webkit.WebView {

        SysWebView(Context context) {
            super(context);
        }

        @Override
        public void computeScroll() {
            if (callbackClient != null) {
                callbackClient.computeScroll(this);
            } else {
                super.computeScroll();
            }
        }

        void superComputeScroll() {
            super.computeScroll();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return callbackClient != null ? callbackClient.dispatchTouchEvent(event, this) : super.dispatchTouchEvent(event);
        }

        boolean superDispatchTouchEvent(MotionEvent event) {
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return callbackClient != null ? callbackClient.onInterceptTouchEvent(event, this)
                    : super.onInterceptTouchEvent(event);
        }

        boolean superOnInterceptTouchEvent(MotionEvent event) {
            return super.onInterceptTouchEvent(event);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            if (callbackClient != null) {
                callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
            } else {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            }
        }

        void superOnOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (callbackClient != null) {
                callbackClient.onScrollChanged(l, t, oldl, oldt, this);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

        void superOnScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return callbackClient != null ? callbackClient.onTouchEvent(event, this) : super.onTouchEvent(event);
        }

        boolean superOnTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            if (callbackClient != null) {
                return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent, this);
            }
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    private static WebResourceRequest request(final android.webkit.WebResourceRequest r) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return r.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return r.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return r.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return r.hasGesture();
            }

            @Override
            public String getMethod() {
                return r.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return r.getRequestHeaders();
            }
        };
    }

    private static android.webkit.WebResourceResponse response(WebResourceResponse r) {
        if (r == null) {
            return null;
        }
        android.webkit.WebResourceResponse response =
                new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getData());
        if (r.getReasonPhrase() != null && !r.getReasonPhrase().isEmpty()) {
            response.setStatusCodeAndReasonPhrase(r.getStatusCode(), r.getReasonPhrase());
        }
        if (r.getResponseHeaders() != null) {
            response.setResponseHeaders(r.getResponseHeaders());
        }
        return response;
    }

    private static JsResult jsResult(final android.webkit.JsResult r) {
        return new JsResult() {
            @Override
            public void confirm() {
                r.confirm();
            }

            @Override
            public void cancel() {
                r.cancel();
            }
        };
    }

    /** Hands the system client's calls to the X5-style client, with this view as the page. */
    private final class ClientBridge extends android.webkit.WebViewClient {

        private final WebViewClient client;

        ClientBridge(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest r) {
            return client.shouldOverrideUrlLoading(WebView.this, request(r));
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public void onPageCommitVisible(android.webkit.WebView view, String url) {
            client.onPageCommitVisible(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            client.onLoadResource(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                android.webkit.WebResourceRequest r) {
            return response(client.shouldInterceptRequest(WebView.this, request(r), null));
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest r,
                final android.webkit.WebResourceError error) {
            client.onReceivedError(WebView.this, request(r), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            });
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest r,
                android.webkit.WebResourceResponse errorResponse) {
            WebResourceResponse response = new WebResourceResponse(errorResponse.getMimeType(),
                    errorResponse.getEncoding(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase(),
                    errorResponse.getResponseHeaders(), errorResponse.getData());
            client.onReceivedHttpError(WebView.this, request(r), response);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                final android.net.http.SslError error) {
            client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
                @Override
                public int getPrimaryError() {
                    return error.getPrimaryError();
                }

                @Override
                public String getUrl() {
                    return error.getUrl();
                }

                @Override
                public SslCertificate getCertificate() {
                    return error.getCertificate();
                }

                @Override
                public boolean hasError(int e) {
                    return error.hasError(e);
                }
            });
        }

        @Override
        public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
            return client.shouldOverrideKeyEvent(WebView.this, event);
        }

        @Override
        public boolean onRenderProcessGone(android.webkit.WebView view, final android.webkit.RenderProcessGoneDetail detail) {
            return client.onRenderProcessGone(WebView.this, new WebViewClient.RenderProcessGoneDetail() {
                @Override
                public boolean didCrash() {
                    return detail.didCrash();
                }

                @Override
                public int rendererPriorityAtExit() {
                    return detail.rendererPriorityAtExit();
                }
            });
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(WebView.this, url, isReload);
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            client.onScaleChanged(WebView.this, oldScale, newScale);
        }
    }

    /** Hands the system chrome client's calls to the X5-style one, with this view as the page. */
    private final class ChromeBridge extends android.webkit.WebChromeClient {

        private final WebChromeClient client;

        ChromeBridge(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            client.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            client.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            client.onReceivedIcon(WebView.this, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
            client.onReceivedTouchIconUrl(WebView.this, url, precomposed);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            client.onShowCustomView(view, callback::onCustomViewHidden);
        }

        @Override
        public void onHideCustomView() {
            client.onHideCustomView();
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
                Message resultMsg) {
            return client.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(android.webkit.WebView view) {
            client.onRequestFocus(WebView.this);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            client.onCloseWindow(WebView.this);
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsAlert(WebView.this, url, message, jsResult(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsConfirm(WebView.this, url, message, jsResult(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                final android.webkit.JsPromptResult result) {
            return client.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult() {
                @Override
                public void confirm(String value) {
                    result.confirm(value);
                }

                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        @Override
        public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message,
                android.webkit.JsResult result) {
            return client.onJsBeforeUnload(WebView.this, url, message, jsResult(result));
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                final android.webkit.GeolocationPermissions.Callback callback) {
            client.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            client.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequest(final android.webkit.PermissionRequest request) {
            client.onPermissionRequest(new PermissionRequest() {
                @Override
                public Uri getOrigin() {
                    return request.getOrigin();
                }

                @Override
                public String[] getResources() {
                    return request.getResources();
                }

                @Override
                public void grant(String[] resources) {
                    request.grant(resources);
                }

                @Override
                public void deny() {
                    request.deny();
                }
            });
        }

        @Override
        public boolean onConsoleMessage(final android.webkit.ConsoleMessage message) {
            return client.onConsoleMessage(new ConsoleMessage() {
                @Override
                public MessageLevel messageLevel() {
                    return MessageLevel.valueOf(message.messageLevel().name());
                }

                @Override
                public String message() {
                    return message.message();
                }

                @Override
                public String sourceId() {
                    return message.sourceId();
                }

                @Override
                public int lineNumber() {
                    return message.lineNumber();
                }
            });
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return client.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return client.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(final android.webkit.ValueCallback<String[]> callback) {
            client.getVisitedHistory(callback::onReceiveValue);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view,
                final android.webkit.ValueCallback<Uri[]> filePathCallback,
                final android.webkit.WebChromeClient.FileChooserParams params) {
            return client.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                    new WebChromeClient.FileChooserParams() {
                        @Override
                        public int getMode() {
                            return params.getMode();
                        }

                        @Override
                        public String[] getAcceptTypes() {
                            return params.getAcceptTypes();
                        }

                        @Override
                        public boolean isCaptureEnabled() {
                            return params.isCaptureEnabled();
                        }

                        @Override
                        public CharSequence getTitle() {
                            return params.getTitle();
                        }

                        @Override
                        public String getFilenameHint() {
                            return params.getFilenameHint();
                        }

                        @Override
                        public android.content.Intent createIntent() {
                            return params.createIntent();
                        }
                    });
        }
    }
}
