/*
 * WebView subclass used by the ad wrapper. Each constructor removes three named JavaScript
 * interfaces, and non-JavaScript loads carry a Referer header set to the current page URL. Touches
 * keep ancestors from intercepting until the gesture ends. Over-scroll events are reported to an
 * optional handler after the normal scroll handling.
 */
package com.tencent.ams.adwebview.adapter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import com.tencent.ams.adcore.utility.AdWebViewHelper;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;

import java.util.HashMap;

public class AdWebView extends DtWebView {
    private OverScrollHandler overScrollHandler;

    public AdWebView(Context context) {
        super(context);

        removeUnsafeJavascriptInterfaces();
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        removeUnsafeJavascriptInterfaces();
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        removeUnsafeJavascriptInterfaces();
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyle,
            boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);

        removeUnsafeJavascriptInterfaces();
    }

    /**
     * Always turns on wide viewport, and overwiew adds overview mode. It also allows autoplay
     * without a gesture from API 17, always allows mixed http and https content from API 21, and
     * enables geolocation.
     */
    public AdWebView(Context context, boolean overwiew) {
        super(context);

        removeUnsafeJavascriptInterfaces();

        getSettings().setUseWideViewPort(true);
        if (overwiew) {
            getSettings().setLoadWithOverviewMode(true);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        getSettings().setGeolocationEnabled(true);
    }

    @TargetApi(11)
    private void removeUnsafeJavascriptInterfaces() {
        if (Build.VERSION.SDK_INT >= 11) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void loadUrl(String url) {
        // URLs the helper classes as JavaScript run unchanged, with no header map.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            // Android 4.4.3 / 4.4.4 get the header name with a trailing space
            if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                map.put("Referer ", getUrl());
            } else {
                // The Referer is the URL currently shown, so loading B from page A sends A as the
                // referrer.
                map.put("Referer", getUrl());
            }
            loadUrl(url, map);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a finger is down, ancestors such as scrolling containers are asked not to
        // intercept; UP or CANCEL hands interception back.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            this.requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }

    @TargetApi(9)
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
            int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
            int maxOverScrollY, boolean isTouchEvent) {
        // The platform result is computed first and returned unchanged, so the handler observes
        // over-scrolls but cannot alter them.
        boolean res = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
        if (overScrollHandler != null) {
            overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return res;
    }

    /**
     * Passing null removes the handler.
     */
    public void setOverScrollHandler(OverScrollHandler overScrollHandler) {
        this.overScrollHandler = overScrollHandler;
    }

    /**
     * Takes the same arguments as View.overScrollBy. AdSysWebViewWrapperImpl uses it to forward
     * events to the wrapper's handler.
     */
    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX,
                int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }
}
