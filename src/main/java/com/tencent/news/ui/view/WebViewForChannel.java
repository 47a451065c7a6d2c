/*
 * A WebViewForCellHWAccelerated subclass that changes two behaviors of its parent. setScrollBar
 * sets scroll bar style 0 and turns off the horizontal bar, and setCellHeight discards the
 * requested height. The constructors run the parent constructor first and only then check for a
 * redirector, so the parent's setup happens whether or not one is registered.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.smtt.sdk.WebView;

public class WebViewForChannel extends WebViewForCellHWAccelerated {
    public WebViewForChannel(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15779, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WebViewForChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15779, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WebViewForChannel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15779, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public void setScrollBar(WebView webview) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15779, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, webview);
            return;
        }
        // Acts on the webview argument, which need not be this view.
        webview.setScrollBarStyle(0);
        webview.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void setCellHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15779, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, height);
            return;
        }
        // Any requested height, for example 300, reaches the parent as -1, so the height argument
        // never affects this view.
        super.setCellHeight(-1);
    }
}
