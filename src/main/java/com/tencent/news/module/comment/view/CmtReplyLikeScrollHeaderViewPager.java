/*
 * A ScrollHeaderViewPager that finds the list inside the current page of a ReplyDetailPagerAdapter
 * and uses it to tell whether the content is at its top and to scroll back there.
 * getScrollableView resolves the current tab view and, when it is an
 * AbsCommentDetailView.ScrollableViewProvider, asks it for its scrollable view; isTop, hasReachTop
 * and scrollToPageTop all start from that lookup. Each method checks PatchRedirectCenter for a
 * redirector and hands the call to it when one is returned.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.adapter.ReplyDetailPagerAdapter;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public class CmtReplyLikeScrollHeaderViewPager extends ScrollHeaderViewPager {

    /**
     * Delay in milliseconds before scrollToPageTop resets this view's own scroll position to 0, 0.
     */
    public static final int SCROLL_TO_TOP_DELAY_MILLIS = 200;

    public CmtReplyLikeScrollHeaderViewPager(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CmtReplyLikeScrollHeaderViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public CmtReplyLikeScrollHeaderViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Returns null when there is no pager, when the current index is outside 0 to the pager's
     * attached child count (not the adapter's page count), when the adapter is not a
     * ReplyDetailPagerAdapter, or when the tab view is not a provider; with three pages but only
     * two attached children, index 2 yields null.
     */
    @Override
    public View getScrollableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        ViewPager mViewPager = this.mViewPager;
        if (mViewPager == null) {
            return null;
        }
        int currentPos = this.mViewPager.getCurrentItem();
        PagerAdapter adapter = this.mViewPager.getAdapter();
        if (currentPos >= 0 && currentPos < this.mViewPager.getChildCount() && adapter instanceof ReplyDetailPagerAdapter) {
            // 这里特别约定 默认知道这个是返回的哪种形状的View
            View iViewExposure = ((ReplyDetailPagerAdapter) adapter).getTabViewAt(currentPos);
            if (iViewExposure != null && iViewExposure instanceof AbsCommentDetailView.ScrollableViewProvider) {
                return ((AbsCommentDetailView.ScrollableViewProvider) iViewExposure).getScrollableView();
            }
        }
        return null;
    }

    /**
     * True only when the pager's own offset from getCurY is 0 and the inner list is at its top; a
     * zero offset over a scrolled list still gives false.
     */
    public boolean hasReachTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return getCurY() == 0 && isTop();
    }

    /**
     * A missing scrollable view, and any view other than a PullRefreshListView or a
     * PullRefreshRecyclerView with a LinearLayoutManager, counts as not at the top.
     */
    @Override
    public boolean isTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return false;
        }
        if (scrollableView instanceof PullRefreshListView) {
            // With the first row visible, the list is at the top when that row's top edge is at 0
            // or when there is no child at all; otherwise the list's own checkIsFirstViewTop
            // decides.
            if (((PullRefreshListView) scrollableView).getFirstVisiblePosition() == 0) {
                View childAt = ((PullRefreshListView) scrollableView).getChildAt(0);
                return childAt == null || childAt.getTop() == 0;
            }
            return ((PullRefreshListView) scrollableView).checkIsFirstViewTop();

        } else if (scrollableView instanceof PullRefreshRecyclerView) {
            RecyclerView recyclerView = (PullRefreshRecyclerView) scrollableView;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only a fully visible first item counts; a partly scrolled first item, or
                // RecyclerView.NO_POSITION when nothing is fully visible, gives false.
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        }
        return false;
    }

    /**
     * isInstant chooses a jump over a smooth scroll; PullRefreshRecyclerView is tested before
     * AbsListView, and any other view is left alone.
     */
    public void scrollToPageTop(boolean isInstant) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18668, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isInstant);
            return;
        }
        View scrollableView = getScrollableView();
        if (scrollableView != null) {
            if (scrollableView instanceof PullRefreshRecyclerView) {
                if (isInstant) {
                    ((PullRefreshRecyclerView) scrollableView).setSelectionFromTop(0, 0);
                } else {
                    ((PullRefreshRecyclerView) scrollableView).smoothScrollToPosition(0);
                }
            } else if (scrollableView instanceof AbsListView) {
                if (isInstant) {
                    ((AbsListView) scrollableView).setSelection(0);
                } else {
                    ((AbsListView) scrollableView).smoothScrollToPosition(0);
                }
            }
        }
        // Posted whether or not a scrollable view was found, so after 200 ms scrollTo(0, 0) resets
        // this view's own offset in both cases.
        postDelayed(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(18667, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CmtReplyLikeScrollHeaderViewPager.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(18667, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                scrollTo(0, 0);
            }
        }, SCROLL_TO_TOP_DELAY_MILLIS);

    }
}
