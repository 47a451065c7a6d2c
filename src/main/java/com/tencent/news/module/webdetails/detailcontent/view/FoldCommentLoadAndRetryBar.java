/*
 * Extends LoadAndRetryBar with a fold-comment section that is shown only in the complete state. It
 * supplies its own layout id, finds the fold layout in initView, and every other state it
 * overrides (error, loading bar, loading text, manual message, no-indicator, user-defined message)
 * calls the parent first and then hides the fold section; showComplete shows it unless mNeverShow
 * is set. listeningToExpose registers a scroll listener on a list, and on each scroll the bar
 * compares isShown() with its last known value, updating it and calling onUserVisibleChanged only
 * when the two differ. The three constructors set the same start state and build the same kind of
 * listener. Each method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands the call to it and skips its own body.
 */
package com.tencent.news.module.webdetails.detailcontent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.view.ViewUtils;

public class FoldCommentLoadAndRetryBar extends LoadAndRetryBar {
    /**
     * Found in initView; shown or hidden by showBottomFold and hideBottomFold as the bar's state
     * changes.
     */
    public LinearLayout mFoldCommentLayout;
    private WebDetailParams mPageParams;

    public FoldCommentLoadAndRetryBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // Starts false, so the first scroll during which the bar is shown counts as a change and
        // reaches onUserVisibleChanged(true).
        this.isUserVisible = false;
        // Kept in a field so that listeningToExpose can hand this same instance to a list.
        this.onScrollPositionListener = new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8299, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, FoldCommentLoadAndRetryBar.this);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8299, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, recyclerViewEx, i);
                }
            }

            @Override
            public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8299, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2),
                            Integer.valueOf(i3));
                    return;
                }
                FoldCommentLoadAndRetryBar.this.updateUserVisible();
            }
        };
    }

    /**
     * Sets the same start state and the same kind of listener as the single-argument constructor.
     */
    public FoldCommentLoadAndRetryBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attributeSet);
            return;
        }
        this.isUserVisible = false;
        this.onScrollPositionListener = new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8299, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, FoldCommentLoadAndRetryBar.this);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8299, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, recyclerViewEx, i);
                }
            }

            @Override
            public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8299, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2),
                            Integer.valueOf(i3));
                    return;
                }
                FoldCommentLoadAndRetryBar.this.updateUserVisible();
            }
        };
    }

    /**
     * The int is passed on to the parent; the rest matches the other constructors.
     */
    public FoldCommentLoadAndRetryBar(Context context, int i) {
        super(context, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, i);
            return;
        }
        this.isUserVisible = false;
        this.onScrollPositionListener = new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8299, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, FoldCommentLoadAndRetryBar.this);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8299, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, recyclerViewEx, i2);
                }
            }

            @Override
            public void onScroll(RecyclerViewEx recyclerViewEx, int i2, int i22, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8299, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, recyclerViewEx, Integer.valueOf(i2), Integer.valueOf(i22),
                            Integer.valueOf(i3));
                    return;
                }
                FoldCommentLoadAndRetryBar.this.updateUserVisible();
            }
        };
    }

    /**
     * GONE, so the hidden fold section takes no space in the bar.
     */
    private void hideBottomFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        ViewUtils.setViewVisibility(this.mFoldCommentLayout, 8);
    }

    private void showBottomFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        ViewUtils.setViewVisibility(this.mFoldCommentLayout, 0);
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return DetailLayoutIds.foldCommentLoadAndRetryBar;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent's setup runs first, then the fold layout is looked up in this bar's own
        // hierarchy.
        super.initView();
        this.mFoldCommentLayout = (LinearLayout) findViewById(DetailViewIds.foldCommentLayout);
    }

    public void setPageParams(WebDetailParams webDetailParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, webDetailParams);
            return;
        }
        this.mPageParams = webDetailParams;
    }

    @Override
    public void setUserDefinedMsgFootBar(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
            return;
        }
        super.setUserDefinedMsgFootBar(str);
        // Hidden after the parent call, so a custom message never appears together with the fold
        // section.
        hideBottomFold();
    }

    @Override
    public void showComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Complete is the only state that shows the fold section; with the parent's mNeverShow set
        // it is left in whatever visibility it already had.
        super.showComplete();
        if (this.mNeverShow) {
            return;
        }
        showBottomFold();
    }

    @Override
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.showError();
        // An error state hides the fold section after the parent has shown its error view.
        hideBottomFold();
    }

    @Override
    public void showLoadingBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.showLoadingBar();
        // The fold section stays hidden while loading; a later showComplete brings it back.
        hideBottomFold();
    }

    @Override
    public void showLoadingText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.showLoadingText();
        // Same as the loading bar: the fold section is hidden while loading text is shown.
        hideBottomFold();
    }

    @Override
    public void showManualMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.showManualMessage();
        // A manual message replaces the fold section for as long as that state lasts.
        hideBottomFold();
    }

    @Override
    public void showNoIndicatorBar(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str);
            return;
        }
        super.showNoIndicatorBar(str);
        // The no-indicator state also hides the fold section after showing the parent's text.
        hideBottomFold();
    }

    public void listeningToExpose(PullRefreshRecyclerView pullRefreshRecyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, pullRefreshRecyclerView);
            return;
        }
        // A null list is ignored; otherwise the list receives this bar's own listener, so its
        // scrolls drive updateUserVisible.
        if (pullRefreshRecyclerView == null) {
            return;
        }
        pullRefreshRecyclerView.setOnScrollPositionListener(this.onScrollPositionListener);
    }

    private void onUserVisibleChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, z);
            return;
        }
        if (z) {
            LinearLayout linearLayout = this.mFoldCommentLayout;
            if (linearLayout != null) {
                linearLayout.getVisibility();
            }
        }
    }

    private void updateUserVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8300, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // Reports a change only when isShown() differs from the last stored value: going from
        // false to true stores true and calls onUserVisibleChanged(true), and a further scroll
        // that is still shown returns early here.
        boolean isShown = isShown();
        if (isShown == this.isUserVisible) {
            return;
        }
        this.isUserVisible = isShown;
        onUserVisibleChanged(isShown);
    }

    /**
     * Last visibility seen by updateUserVisible, so each repeated scroll position does not report
     * the same state again.
     */
    private boolean isUserVisible;
    private AbsPullRefreshRecyclerView.OnScrollPositionListener onScrollPositionListener;
}
