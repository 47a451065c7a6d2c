/*
 * Customizes a pull-refresh recycler frame for topic choice lists. It inflates its own error view
 * from a stub on demand, shows and hides it by visibility, and adds a configurable bottom padding
 * to the loading layout once. The divider decoration is built during item decoration setup, with
 * the first item's top divider set from isDividerForFirstOne. Top-refresh callbacks are also
 * handed to the recycler when it supports up-and-down refresh. Every method first asks
 * PatchRedirectCenter for a redirector under id 26669 and its own index; when one exists, the call
 * goes to it and the local body is skipped, while constructors consult it only after super has
 * run.
 */
package com.tencent.news.topic.topic.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.mvp.BaseContract;
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.kkvideo.album.UpAndDownRefreshRecyclerView;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.res.ResIds;

import rx.functions.Action1;

public class TopicChoiceFrameLayout extends BaseRecyclerFrameLayout {
    private ViewGroup mErrorView;
    /**
     * Set only after a non-null loading layout has received the padding, and nothing resets it, so
     * it stays true for this view's lifetime.
     */
    private boolean mHasAddPaddingBottom;
    /**
     * Extra pixels added on top of the loading layout's existing bottom padding, not a replacement
     * value.
     */
    private int mPaddingBottom;
    /**
     * Gates the padding; when false, mPaddingBottom is stored but never applied.
     */
    private boolean mShouldPaddingBottom;

    public TopicChoiceFrameLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TopicChoiceFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TopicChoiceFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Only records the values, which take effect at the next showState call; once the padding has
     * been applied, calling this again no longer changes the layout.
     */
    public void setLoadingLayoutPadding(int paddingBottom, boolean shouldPaddingBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(paddingBottom), Boolean.valueOf(shouldPaddingBottom)});
            return;
        }
        this.mPaddingBottom = paddingBottom;
        this.mShouldPaddingBottom = shouldPaddingBottom;
    }

    public void setShowDividerForFirstOne() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Calls setTopEnabled on mBaseRecyclerItemDecoration, so that field must already exist;
        // initItemDecoration creates it just before calling this.
        this.mBaseRecyclerItemDecoration.setTopEnabled(isDividerForFirstOne());
    }

    @Override
    public void hideLoadingLayout(boolean ignored) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, ignored);
            return;
        }
        super.hideLoadingLayout(false);
    }

    @Override
    public void showState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, state);
            return;
        }
        super.showState(state);
        // The extra bottom padding is applied to the loading layout only once.
        if (this.mShouldPaddingBottom && !this.mHasAddPaddingBottom) {
            ViewGroup loadingLayout = getLoadingLayout();
            if (loadingLayout != null) {
                // Adds to the current bottom padding while keeping the other three sides; for
                // example, an existing 16 plus mPaddingBottom 40 gives 56.
                loadingLayout.setPadding(loadingLayout.getPaddingLeft(), loadingLayout.getPaddingTop(), loadingLayout.getPaddingRight(), loadingLayout.getPaddingBottom() + this.mPaddingBottom);
                loadingLayout.requestLayout();
                // Marked only inside the null check, so if no loading layout existed yet, a later
                // showState tries again.
                this.mHasAddPaddingBottom = true;
            }
        }
    }

    @Override
    public void initItemDecoration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Must stay before setShowDividerForFirstOne, which calls setTopEnabled on this field.
        this.mBaseRecyclerItemDecoration = new ListDividerDecoration(getContext());
        setShowDividerForFirstOne();
        // The decoration is attached to the recycler only after its top-divider flag has been set.
        this.pullRefreshRecyclerView.addItemDecoration(this.mBaseRecyclerItemDecoration);
    }

    @Override
    public ViewGroup getErrorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 11);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 11, this);
        }
        // Uses the same cached view as the hide and show paths, so all three act on one instance.
        return getErrorView();
    }

    @Override
    public void hideErrorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Even when only hiding, this inflates the stub if it has not been inflated yet; 8 is
        // View.GONE.
        ViewGroup errorView = getErrorView();
        if (errorView != null) {
            errorView.setVisibility(8);
        }
    }

    @Override
    public void inflateOrDisplayErrorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        ViewGroup errorView = getErrorView();
        if (errorView != null) {
            // 0 is View.VISIBLE; the whole error view becomes the retry target through the
            // listener on the next line, which is reassigned on each call.
            errorView.setVisibility(0);
            errorView.setOnClickListener(this.retryButtonClickedListener);
        }
    }

    // Inflates the error stub lazily on first access.
    private ViewGroup getErrorView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 5);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 5, this);
        }
        // Cached because a ViewStub inflates only once and leaves the hierarchy afterwards, so a
        // second findViewById for the stub would return null.
        if (this.mErrorView == null) {
            this.mErrorView = (ViewGroup) ((ViewStub) findViewById(ListIds.errorLayoutStub)).inflate().findViewById(ResIds.errorLayout);
        }
        return this.mErrorView;
    }

    @Override
    public ListPageView onTopRefresh(Action1<BaseContract.TopRefresh> action1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26669, (short) 13);
        if (redirector != null) {
            return (ListPageView) redirector.redirect((short) 13, this, action1);
        }
        super.onTopRefresh(action1);
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.pullRefreshRecyclerView;
        // Only the up-and-down variant receives the action directly; other recycler types rely on
        // the superclass registration alone.
        if (absPullRefreshRecyclerView instanceof UpAndDownRefreshRecyclerView) {
            ((UpAndDownRefreshRecyclerView) absPullRefreshRecyclerView).setOnTopRefreshAction(action1);
        }
        // Returns this frame so callers can chain further ListPageView calls.
        return this;
    }
}
