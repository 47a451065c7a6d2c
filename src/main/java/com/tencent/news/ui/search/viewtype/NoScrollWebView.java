/*
 * A BaseWebView that does not respond to scroll gestures, because its overScrollBy override always
 * asks the base class to place the content at the origin. The constructors build the base view
 * first and only then consult PatchRedirectCenter. Base construction therefore runs even when a
 * redirector is returned, and the redirector can only act on an already built view. Apart from
 * scrolling, all behaviour comes from BaseWebView.
 */
package com.tencent.news.ui.search.viewtype;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.webview.BaseWebView;

/**
 * 不会响应滑动事件的WebView
 */
public class NoScrollWebView extends BaseWebView {

    public NoScrollWebView(Context context) {
        // super must be the first statement, so the redirector below runs after the base view is
        // built and cannot stop that.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7432, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7432, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7432, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * When a redirector is returned, its Boolean result is used as is and the base class is not
     * called. The scroll ranges and over-scroll limits still reach the base class, so only the
     * movement is removed.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7432, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, Integer.valueOf(deltaX), Integer.valueOf(deltaY),
                    Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(scrollRangeX),
                    Integer.valueOf(scrollRangeY), Integer.valueOf(maxOverScrollX), Integer.valueOf(maxOverScrollY),
                    Boolean.valueOf(isTouchEvent));
        }
        // Passing 0 for the deltas and the current scroll position makes the base class always compute
        // the new position at the origin, so the page never scrolls as the gesture accumulates. Only the
        // ranges are forwarded as given.
        return super.overScrollBy(0, 0, 0, 0, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
