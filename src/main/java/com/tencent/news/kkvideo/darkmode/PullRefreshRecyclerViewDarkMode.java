/*
 * Pull-to-refresh recycler view variant that uses a dark list background and a dark-styled
 * load-and-retry footer. applyListBackground themes the list first and then the current footer.
 * createLoadAndRetryBar builds the footer from the inherited context and footer type. Each method
 * and constructor first queries PatchRedirectCenter, and a non-null redirector takes over the call
 * so the body below is skipped.
 */
package com.tencent.news.kkvideo.darkmode;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.widget.LoadAndRetryBarDarkMode;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;

public class PullRefreshRecyclerViewDarkMode extends PullRefreshRecyclerView {

    @Override
    public void applyListBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26161, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The background is set unconditionally, but the footer is re-themed only when getFootView
        // returns one; with no footer, only the list colour changes.
        SkinHelper.setViewBackgroundRes(this, ResColors.darkModeListBackground);
        if (getFootView() != null) {
            getFootView().applyBarTheme();
        }
    }

    @Override
    public LoadAndRetryBar createLoadAndRetryBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26161, (short) 5);
        if (redirector != null) {
            return (LoadAndRetryBar) redirector.redirect((short) 5, this);
        }
        // Reads the inherited mContext and mFooterType, so both must already hold their values
        // whenever the superclass asks for a footer.
        return new LoadAndRetryBarDarkMode(mContext, mFooterType);
    }

    public PullRefreshRecyclerViewDarkMode(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26161, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PullRefreshRecyclerViewDarkMode(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26161, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public PullRefreshRecyclerViewDarkMode(Context context, AttributeSet attrs, int defStyle) {
        // Each constructor runs the superclass setup before the redirector hook, so an override
        // registered for construction sees a fully built view.
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26161, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }
}
