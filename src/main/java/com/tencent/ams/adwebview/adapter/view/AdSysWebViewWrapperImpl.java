/*
 * Adapts an Android system WebView to the AdWebViewWrapper interface so ad code can drive the
 * browser without WebView types. Each method forwards to the wrapped view or its WebSettings, and
 * does nothing or returns false or null when no view is held. Wrapper listener and handler types
 * are bridged into WebView callbacks by anonymous adapters. Client objects typed as Object are
 * applied only if they are the matching WebView client class.
 */
package com.tencent.ams.adwebview.adapter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.webview.AdWebViewWrapper;

public class AdSysWebViewWrapperImpl extends AdWebViewWrapper {
    /**
     * The context constructors create this as an AdWebView, or the caller supplies it. Only an
     * AdWebView supports the over-scroll hook.
     */
    private WebView webView;
    public AdSysWebViewWrapperImpl(Context context) {
        webView = new AdWebView(context);
    }
    /**
     * Uses the given WebView unchanged; no settings are applied here.
     */
    public AdSysWebViewWrapperImpl(WebView webView) {
        this.webView = webView;
    }

    /**
     * @param context
     * @param useWideViewPort 为 true 时页面以概览模式加载
     */
    public AdSysWebViewWrapperImpl(Context context, boolean useWideViewPort) {
        // Builds an AdWebView with wide viewport, autoplay, mixed-content and geolocation
        // settings. useWideViewPort only decides whether overview mode is also switched on.
        webView = new AdWebView(context, useWideViewPort);
    }

    @Override
    public View getWebview() {
        return webView;
    }

    @Override
    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    @Override
    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    @Override
    public Object copyBackForwardList() {
        if (webView != null) {
            return webView.copyBackForwardList();
        }
        return null;
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public String getHitTestResultExtra() {
        if (webView != null) {
            // Extra of the current hit test, such as a link or image URL, or null when there is
            // none.
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                return hitTestResult.getExtra();
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public String getUserAgentString() {
        if (webView != null) {
            // Read from the view's WebSettings on each call, so it reflects any earlier
            // setUserAgentString.
            return webView.getSettings().getUserAgentString();
        }
        return null;
    }

    @Override
    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public boolean isHitTestResultInImageOrImageAnchor() {
        if (webView != null) {
            WebView.HitTestResult webViewResult = webView.getHitTestResult();
            // -1 matches no HitTestResult type, so a missing result yields false.
            int resultType = -1;
            if (webViewResult != null) {
                resultType = webViewResult.getType();
            }
            if (resultType == WebView.HitTestResult.IMAGE_TYPE
                    || resultType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            // Below API 11 pausing does nothing; onResume below has no such check.
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void removeAllViews() {
        if (webView != null) {
            webView.removeAllViews();
        }
    }

    @TargetApi(21)
    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        if (webView != null) {
            // Third-party cookie policy is per WebView but is set through the process-wide
            // CookieManager. Below API 21 the request is ignored.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView, accept);
            }
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enabledSupportZoom) {
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setBuiltInZoomControls(enabledSupportZoom);
        }
    }

    @Override
    public void setDatabaseEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setDatabaseEnabled(enabled);
        }
    }

    @Override
    public void setDatabasePath(String databasePath) {
        if (webView != null) {
            webView.getSettings().setDatabasePath(databasePath);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setDomStorageEnabled(enabled);
        }
    }

    @Override
    public void setDownloadListener(final AdDownloadListener downloadListener) {
        if (webView != null) {
            // The wrapper listener is checked at each download, so passing null installs a
            // listener that ignores downloads.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                        String contentDisposition, String mimetype, long contentLength) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                    }
                }
            });
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(enabled);
        }
    }

    @TargetApi(17)
    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 17) {
                webView.getSettings().setMediaPlaybackRequiresUserGesture(require);
            }
        }
    }

    @Override
    public void setOverScrollHandler(final AdOverScrollHandler overScrollHandler) {
        // Plain WebViews have no over-scroll hook, so the handler is dropped for them without an
        // error.
        if (webView instanceof AdWebView) {
            ((AdWebView) webView).setOverScrollHandler(new AdWebView.OverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX,
                        int scrollY, int scrollRangeX, int scrollRangeY,
                        int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    if (overScrollHandler != null) {
                        overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
                    }
                }
            });
        }
    }

    @Override
    public void setPluginState(AdPluginState state) {
        if (webView != null) {
            // Each wrapper plugin state maps to the WebSettings state of the same name. Any other
            // value, null included, logs an error and leaves the setting unchanged.
            WebSettings.PluginState pluginState = null;
            if (state == AdWebViewWrapper.AdPluginState.OFF) {
                pluginState = WebSettings.PluginState.OFF;
            } else if (state == AdWebViewWrapper.AdPluginState.ON) {
                pluginState = WebSettings.PluginState.ON;
            } else if (state == AdWebViewWrapper.AdPluginState.ON_DEMAND) {
                pluginState = WebSettings.PluginState.ON_DEMAND;
            } else {
                SLog.e("AdWebViewWrapperImpl", "setPluginState, WebSettings.PluginState not found.");
                return;
            }
            webView.getSettings().setPluginState(pluginState);
        }
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        if (webView != null) {
            webView.getSettings().setSupportMultipleWindows(support);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (webView != null) {
            webView.getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public void setWebChromeClient(Object webChromeClient) {
        if (webView != null) {
            // Objects that are not a WebChromeClient are ignored without an error.
            if (webChromeClient instanceof WebChromeClient) {
                webView.setWebChromeClient((WebChromeClient) webChromeClient);
            }
        }
    }

    @Override
    public void setWebViewClient(Object webViewClient) {
        if (webView != null) {
            // Anything other than a WebViewClient is ignored, leaving the previous client in
            // place.
            if (webViewClient instanceof WebViewClient) {
                webView.setWebViewClient((WebViewClient) webViewClient);
            }
        }
    }
}
