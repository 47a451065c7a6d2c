/*
 * Connects the vote-item callbacks of AbsTopicVoteItem to a TopicVideoFragment. It reaches the
 * fragment's recycler view, presenter and adapter only through the fragment's static access
 * methods. Every method first asks PatchRedirectCenter for a redirector and hands the call to it
 * when one is returned. Methods that return right after that hand-off skip their local body. Item
 * change, vote result click and vote project binding have no local body, so they act only through
 * a redirector. The fragment's fields may still be null when a callback arrives, which is why the
 * local bodies check them first.
 */
package com.tencent.news.topic.topic.videofragment;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

public class ChoiceViewHelper extends AbsTopicVoteItem {
    /**
     * Fragment whose list, presenter and showing state this helper reads. It is assigned before
     * the constructor's redirector runs, so a redirected constructor already sees it set.
     */
    public final TopicVideoFragment fragment;

    public ChoiceViewHelper(TopicVideoFragment topicVideoFragment, Context context, String str) {
        super(context, str);
        this.fragment = topicVideoFragment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicVideoFragment, context, str);
        }
    }

    /**
     * Scroll interception is allowed exactly while the owning fragment reports that it is showing;
     * a hidden fragment gives false.
     */
    @Override
    public boolean canInterceptScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return this.fragment.isShowing();
    }

    /**
     * Goes through getPullRecyclerView, so both methods hand back the same object. The result is
     * null until the fragment's root view has been set up.
     */
    @Override
    @Nullable
    public AbsPullRefreshRecyclerView getRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 11);
        if (redirector != null) {
            return (AbsPullRefreshRecyclerView) redirector.redirect((short) 11, this);
        }
        return getPullRecyclerView();
    }

    /**
     * Uses the fragment accessor kept for this helper rather than the field, so a redirector on
     * that accessor also changes what this helper sees.
     */
    @Nullable
    public PullRefreshRecyclerView getPullRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 9);
        if (redirector != null) {
            return (PullRefreshRecyclerView) redirector.redirect((short) 9, this);
        }
        return TopicVideoFragment.accessRecyclerViewForHandler(this.fragment);
    }

    /**
     * No local body: an item change has an effect only when a redirector is returned.
     */
    @Override
    public void onItemChanged(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
        }
    }

    @Override
    public void onPageRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The null check and the scroll use two different accessors. With no redirectors both
        // return the same recycler field, so the check keeps triggerScroll from running before the
        // fragment's views exist.
        if (TopicVideoFragment.accessRecyclerView(this.fragment) != null) {
            TopicVideoFragment.accessRecyclerViewToScroll(this.fragment).triggerScroll();
        }
    }

    @Override
    public void onVoteResultClick() {
        // No local body: a click on the vote result acts only through a redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public void bindVoteProject(VoteProject project) {
        // No local body: the vote project is not stored here unless a redirector handles it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, project);
        }
    }

    @Override
    public void showVoteDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Locally this builds no dialog; it only cancels the presenter's current request. The
        // check covers the time before initAdapter has created the presenter.
        if (TopicVideoFragment.accessPresenter(this.fragment) != null) {
            TopicVideoFragment.accessPresenter(this.fragment).cancelRequest();
        }
    }

    @Override
    public void updateVoteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9024, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // A vote state change rebinds the whole list through notifyDataSetChanged rather than
        // single positions. Nothing happens while the adapter is null, that is, before bindViews
        // has run.
        if (TopicVideoFragment.accessAdapter(this.fragment) != null) {
            TopicVideoFragment.accessAdapterToNotify(this.fragment).notifyDataSetChanged();
        }
    }
}
