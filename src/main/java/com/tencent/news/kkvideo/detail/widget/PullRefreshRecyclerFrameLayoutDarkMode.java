/*
 * Pull-to-refresh recycler frame layout that overrides how its empty-state layout is themed. Every
 * member first looks up a redirector under class id 26165 with its own index, and a non-null
 * redirector takes over the call. The constructors only choose which superclass constructor to use
 * and what defaults to pass it.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;

public class PullRefreshRecyclerFrameLayoutDarkMode extends PullRefreshRecyclerFrameLayout {
    /**
     * Delegates with a null AttributeSet, as when the view is built in code rather than inflated
     * from XML.
     */
    public PullRefreshRecyclerFrameLayoutDarkMode(Context context) {
        super(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26165, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Passes 0 as the default style attribute, so only the attributes in the set are applied.
     */
    public PullRefreshRecyclerFrameLayoutDarkMode(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26165, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public PullRefreshRecyclerFrameLayoutDarkMode(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26165, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        RelativeLayout relativeLayout;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26165, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else if ((relativeLayout = this.emptyLayout) != null) {
            SkinHelper.setViewBackgroundRes(relativeLayout, AttrRes2.attrGroup13);
        }
    }

    public void setVideoDetailTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26165, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        }
    }
}
