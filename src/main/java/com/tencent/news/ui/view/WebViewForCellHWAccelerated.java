/*
 * Subclasses WebViewForCell only to answer false from closeHardwareAccelerated; each of the four
 * constructors passes its arguments unchanged to the matching parent constructor.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 列表中用到的不“关闭”硬件加速的WebView
 */
public class WebViewForCellHWAccelerated extends WebViewForCell {
    /**
     * The constructors have no early return: the parent constructor has already run, so a
     * registered redirector only adds work after it.
     */
    public WebViewForCellHWAccelerated(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15778, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WebViewForCellHWAccelerated(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15778, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WebViewForCellHWAccelerated(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15778, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    /**
     * to_node_name is passed to the parent untouched.
     */
    public WebViewForCellHWAccelerated(Context context, String to_node_name) {
        super(context, to_node_name);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15778, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, to_node_name);
        }
    }

    /**
     * Returns false unless a redirector answers; the redirector's result is unboxed to boolean, so
     * a null from it would throw NullPointerException.
     */
    @Override
    public boolean closeHardwareAccelerated() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15778, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }
}
