/*
 * Home screen horizontal pager that keeps ViewPagerEx behaviour and only adds a
 * PatchRedirectCenter lookup, by a fixed class key and a per-member index, at the start of each
 * constructor and of requestLayout; when a redirector comes back, the call is handed to it.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 首页左右滑动的ViewPager
 */
public class HomeContentViewPager extends ViewPagerEx
{
    public HomeContentViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31695, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attrs);
        }
    }

    /**
     * With a redirector present, super.requestLayout is not called, so the layout request goes
     * only where the redirector sends it.
     */
    @Override
    public void requestLayout()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31695, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.requestLayout();
    }

    public HomeContentViewPager(Context context)
    {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31695, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
        }
    }
}
