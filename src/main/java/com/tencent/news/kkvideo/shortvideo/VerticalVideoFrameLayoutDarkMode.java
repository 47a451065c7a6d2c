/*
 * Pull-to-refresh recycler frame layout for vertical video that gives its empty-state layout a
 * fixed background attribute. Each constructor and override first checks PatchRedirectCenter under
 * class id 18303 with its own index. When a redirector exists, the call is handed to it. Otherwise
 * doInit simply defers to the parent.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;

public class VerticalVideoFrameLayoutDarkMode extends PullRefreshRecyclerFrameLayout {
    public VerticalVideoFrameLayoutDarkMode(Context context) {
        // Calls the parent's two-argument constructor directly rather than this(context, null), so
        // only redirector index 1 is consulted here.
        super(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18303, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void doInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18303, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.doInit();
    }

    public VerticalVideoFrameLayoutDarkMode(Context context, AttributeSet attributeSet) {
        // Passes a default style of 0 to the three-argument parent constructor.
        super(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18303, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public VerticalVideoFrameLayoutDarkMode(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18303, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18303, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Only the emptyLayout background is set, from attrGroup13; its other styling is left as
        // it is.
        SkinHelper.setViewBackgroundRes(this.emptyLayout, AttrRes2.attrGroup13);
    }
}
