/*
 * Provides a frame layout on top of BaseRecyclerFrameLayout that adds no behaviour of its own. Its
 * three standard view constructors each call super and then hand the arguments to a redirector
 * keyed by (27667, index) if one exists.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;

public class NewsChannelFrameLayout extends BaseRecyclerFrameLayout {
    public NewsChannelFrameLayout(Context context) {
        super(context);
        // super must run first, so the redirector sees a fully initialised base layout and cannot
        // skip its setup.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27667, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public NewsChannelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27667, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public NewsChannelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27667, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }
}
