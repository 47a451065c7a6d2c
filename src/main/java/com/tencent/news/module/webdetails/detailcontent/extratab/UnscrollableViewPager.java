/*
 * ViewPagerEx that turns scrolling off in both constructors. It also reports that it cannot scroll
 * horizontally while the inherited mIsScrollable flag is false, so callers that check
 * canScrollHorizontally treat the pager as fixed. When a redirector is registered, a constructor
 * hands over to it and skips setScrollable(false).
 */
package com.tencent.news.module.webdetails.detailcontent.extratab;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.ViewPagerEx;

public class UnscrollableViewPager extends ViewPagerEx {

    public UnscrollableViewPager(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14867, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        setScrollable(false);
    }

    public UnscrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14867, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attrs);
            return;
        }
        setScrollable(false);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14867, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, direction);
        }
        // Once the flag is set again, the inherited check answers as usual.
        if (!mIsScrollable) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }
}
