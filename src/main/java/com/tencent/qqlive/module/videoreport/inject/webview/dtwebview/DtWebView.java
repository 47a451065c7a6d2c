package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The platform web view that page reporting knows: app web views extend it, and their clients hand
 * page starts and load progress to the JsInjector, which puts the report bridge into each page.
 */
public class DtWebView extends WebView {

    public DtWebView(Context context) {
        super(context);
    }

    public DtWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DtWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressWarnings("deprecation")
    public DtWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }
}
