package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that page reporting knows: app web views extend it, and their clients hand page
 * starts and load progress to the JsInjector, which puts the report bridge into each page.
 */
public class DtX5WebView extends WebView {

    public DtX5WebView(Context context) {
        super(context);
    }

    public DtX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
