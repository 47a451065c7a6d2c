/*
 * A pull-refresh list variant that puts its load-more bar at the top as a header and uses a blank
 * spacer view as its footer. initMoreDealProcess creates the spacer at DEFAULT_HEIGHT.
 * adjustBottomHeight and setDefaultBottomHeight resize the spacer later, and both do nothing until
 * initMoreDealProcess has run. The overrides for the load-more bar all work with header views, so
 * the bar count matches where the bar was added.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.utils.AppUtil;

public class RoseReversePullRefreshListView extends PullRefreshListView {
    private View mBottomView = null;

    /**
     * Spacer height in pixels, read once when the class loads. It is 0 when a redirector handles
     * the static initializer.
     */
    public static final int DEFAULT_HEIGHT;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            DEFAULT_HEIGHT = 0;
        } else {
            DEFAULT_HEIGHT = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(NewsListIds.badge_reverse_pull_refresh_push_view_height);
        }
    }

    public RoseReversePullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        // Unlike the redirected methods below, the constructors do not return after redirecting,
        // because the superclass constructor has already run.
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    public RoseReversePullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public RoseReversePullRefreshListView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }
    
    @Override
    public int getRemainItem(int n, int firstVisibleItem, int headeritems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9,
                    new Object[]{this, Integer.valueOf(n), Integer.valueOf(firstVisibleItem), Integer.valueOf(headeritems)});
        }
        // Returns n unchanged, so firstVisibleItem and headeritems have no effect on the remaining
        // count here.
        return n;
    }

    @Override
    public void initMoreDealProcess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        
        mBottomView = new View(mContext);
        
        // A newly created View has no layout params, so the first branch builds AbsListView params
        // with full width and DEFAULT_HEIGHT.
        ViewGroup.LayoutParams lp = mBottomView.getLayoutParams();
        int height = DEFAULT_HEIGHT;
        if(lp == null) {
            lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height);
            mBottomView.setLayoutParams(lp);
        } else {
            lp.height = height;
        }
        
        // The footer is added as not selectable and with no data object, so it only adds empty
        // space at the bottom.
        if(mBottomView != null)
            addFooterView(mBottomView, null, false); 
    }
    
    
    @Override
    public void addMoreBarView(View loadMoreView, Object data, boolean isClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, loadMoreView, data, Boolean.valueOf(isClick)});
            return;
        }
        // The load-more view is added as a non-selectable header, which is why
        // getMoreBarViewsCount counts headers.
        addHeaderView(loadMoreView, null, false);
    }

    public void setDefaultBottomHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // This uses the inherited mDefaultHeadHeight, not DEFAULT_HEIGHT. Only the params field
        // changes, so the new height appears on the next layout pass.
        if(mBottomView != null)
            mBottomView.getLayoutParams().height = mDefaultHeadHeight;
    }
    
    public void adjustBottomHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, height);
            return;
        }
        // Works like setDefaultBottomHeight but with a pixel height from the caller; nothing here
        // requests a new layout.
        if(mBottomView != null)
            mBottomView.getLayoutParams().height = height;
    }
    
    @Override
    public int getMoreBarViewsCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return getHeaderViewsCount();
    }
    
    @Override
    public void showFootViewComplete() { 
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28147, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Finishing the footer here only dismisses the inherited footer implementation.
        mFooterImpl.dismiss();
    }
}
