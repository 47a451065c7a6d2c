/*
 * Implements PullTipsHelper on top of an RssGirlView tip view and a pull-refresh list, keeping the
 * tip and the list's pull state in step. Showing posts the text, click listener and style to the
 * task dispatcher, which then brings the view to the front and shows it. One ShowCallback, set on
 * the tip view and on the list when it is a PullRefreshRecyclerView, keeps the tip showing while
 * it is visible. The same callback completes the list refresh when dismissal starts and stops the
 * keep-showing state when dismissal ends. A scroll listener returns the list to its normal state
 * and dismisses a visible tip once the user scrolls.
 */
package com.tencent.news.ui.view.PullHeader;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.RssGirlView;

public class RssGirlTipsHelper implements PullTipsHelper {

    public AbsPullRefreshRecyclerView recyclerView;

    /**
     * Single callback shared by the tip view and the list; created in initCallbacks.
     */
    public RssGirlView.ShowCallback showCallback;

    public RssGirlView tipsView;

    /**
     * Channel name given at construction; used when scrolling resets the list to its normal state.
     */
    public String channelName;

    /**
     * Either view may be null; each use below checks it before calling it.
     */
    public RssGirlTipsHelper(RssGirlView rssGirlView, AbsPullRefreshRecyclerView absPullRefreshRecyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, rssGirlView, absPullRefreshRecyclerView, str);
            return;
        }
        this.channelName = str;
        this.tipsView = rssGirlView;
        this.recyclerView = absPullRefreshRecyclerView;
        initCallbacks();
    }

    /**
     * Brings the tip to the front of its parent, then shows it with the given listener and style;
     * the last show argument is always false here. Does nothing without a tip view.
     */
    private void showOnView(final String str, final View.OnClickListener onClickListener, final int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, str, onClickListener, Integer.valueOf(i)});
            return;
        }
        RssGirlView rssGirlView = this.tipsView;
        if (rssGirlView != null) {
            rssGirlView.bringToFront();
            this.tipsView.show(str, onClickListener, i, false);
        }
    }

    /**
     * Static bridges used by the anonymous callback; each forwards to the instance method.
     */
    public static void accessKeepShowing(RssGirlTipsHelper rssGirlTipsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, rssGirlTipsHelper);
            return;
        }
        rssGirlTipsHelper.keepShowingIfShowing();
    }

    public static void accessStopKeepShowing(RssGirlTipsHelper rssGirlTipsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, rssGirlTipsHelper);
            return;
        }
        rssGirlTipsHelper.stopKeepShowingIfShowing();
    }

    /**
     * Wires show and dismiss events and scroll handling; the constructor calls it last, after all
     * three fields are set, so the callbacks see the stored views.
     */
    public final void initCallbacks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.showCallback = new RssGirlView.ShowCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28131, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RssGirlTipsHelper.this);
                }
            }

            @Override
            public void onDismissEnd() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28131, (short) 5);
                if (redirector1 != null) {
                    redirector1.redirect((short) 5, this);
                    return;
                }
                // Ends the keep-showing state once the dismiss animation finishes.
                RssGirlTipsHelper.accessStopKeepShowing(RssGirlTipsHelper.this);
            }

            @Override
            public void onDismissStart() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28131, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Marks the list refresh complete, with argument true, as soon as dismissal
                // begins.
                AbsPullRefreshRecyclerView absPullRefreshRecyclerView = RssGirlTipsHelper.this.recyclerView;
                if (absPullRefreshRecyclerView != null) {
                    absPullRefreshRecyclerView.onRefreshComplete(true);
                }
            }

            @Override
            public void onShow() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28131, (short) 4);
                if (redirector1 != null) {
                    redirector1.redirect((short) 4, this);
                    return;
                }
                // Keeps the tip on screen while it is showing.
                RssGirlTipsHelper.accessKeepShowing(RssGirlTipsHelper.this);
            }
        };
        RssGirlView rssGirlView = this.tipsView;
        if (rssGirlView != null) {
            rssGirlView.setmCallback(this.showCallback);
        }
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.recyclerView;
        if (absPullRefreshRecyclerView != null) {
            // Only PullRefreshRecyclerView takes the callback; other list types get just the
            // scroll listener.
            if (absPullRefreshRecyclerView instanceof PullRefreshRecyclerView) {
                ((PullRefreshRecyclerView) absPullRefreshRecyclerView).setmCallback(this.showCallback);
            }
            this.recyclerView.setOnScrollPositionListener(new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28132, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, RssGirlTipsHelper.this);
                    }
                }

                @Override
                public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28132, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2),
                                Integer.valueOf(i3));
                        return;
                    }
                    AbsPullRefreshRecyclerView absPullRefreshRecyclerView2 = RssGirlTipsHelper.this.recyclerView;
                    // Any scroll with a non-zero first argument while the list is not in its
                    // normal state puts it back in normal state under the stored channel name.
                    if (absPullRefreshRecyclerView2 != null && !absPullRefreshRecyclerView2.isNormalState() && i != 0) {
                        RssGirlTipsHelper rssGirlTipsHelper = RssGirlTipsHelper.this;
                        rssGirlTipsHelper.recyclerView.setNormalState(rssGirlTipsHelper.channelName);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int i) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(28132, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, recyclerViewEx, i);
                        return;
                    }
                    RssGirlView rssGirlView2;
                    // Any scroll state other than 0, with at least one child laid out and the tip
                    // showing, dismisses the tip with animation.
                    if (recyclerViewEx != null && recyclerViewEx.getChildAt(0) != null && i != 0 && (rssGirlView2 = RssGirlTipsHelper.this.tipsView) != null && rssGirlView2.isShowing()) {
                        RssGirlTipsHelper.this.tipsView.dismissAnim();
                    }
                }
            });
        }
    }

    /**
     * The channel name and the z flag are not used. Showing is posted through the task dispatcher,
     * so isTipsShowing can still be false right after this call.
     */
    @Override
    public void showPullTips(String str, String str2, View.OnClickListener onClickListener, boolean z, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str, str2, onClickListener, Boolean.valueOf(z), Integer.valueOf(i));
            return;
        }
        TaskBridge.getDispatcher().post(() -> showOnView(str2, onClickListener, i));
    }

    /**
     * Despite the name, dismisses the tip view and resets the list to its normal state for the
     * given channel; the controller uses it to hide tips.
     */
    @Override
    public void setTipsText(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
            return;
        }
        RssGirlView rssGirlView = this.tipsView;
        if (rssGirlView != null) {
            rssGirlView.dismiss();
        }
        AbsPullRefreshRecyclerView absPullRefreshRecyclerView = this.recyclerView;
        if (absPullRefreshRecyclerView != null) {
            absPullRefreshRecyclerView.setNormalState(str);
        }
    }

    public int getTipsHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Height of the tip view as reported by ViewUtils.
        return ViewUtils.getHeight(this.tipsView);
    }

    /**
     * Visibility 0 is View.VISIBLE; this checks the view's visibility, not isShowing().
     */
    @Override
    public boolean isTipsShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        RssGirlView rssGirlView = this.tipsView;
        return rssGirlView != null && rssGirlView.getVisibility() == 0;
    }

    /**
     * Returns 0 when there is no tip view.
     */
    public int getTipsTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        RssGirlView rssGirlView = this.tipsView;
        if (rssGirlView == null) {
            return 0;
        }
        return rssGirlView.getTop();
    }

    /**
     * Both keep-showing methods act only while the view reports isShowing, so a dismissed tip is
     * left alone.
     */
    public final void stopKeepShowingIfShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        RssGirlView rssGirlView = this.tipsView;
        if (rssGirlView != null && rssGirlView.isShowing()) {
            this.tipsView.stopKeepShowing();
        }
    }

    public final void keepShowingIfShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28133, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        RssGirlView rssGirlView = this.tipsView;
        if (rssGirlView != null && rssGirlView.isShowing()) {
            this.tipsView.keepShowing();
        }
    }
}
