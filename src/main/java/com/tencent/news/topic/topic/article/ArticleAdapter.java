/*
 * Bridges the vote-item list helper of a topic article tab to its TopicArticleFragment. Each
 * callback the list raises is answered by reading fragment state or by calling the fragment's
 * static accessors. Item clicks end in the fragment's handleItemClick, vote-state changes redraw
 * the fragment's list adapter, and taps on the vote dialog or vote result refresh the fragment's
 * presenter. Every method first asks PatchRedirectCenter for a redirector; when one is returned,
 * the call goes to it and the body below is skipped.
 */
package com.tencent.news.topic.topic.article;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.ui.listitem.ItemClickListener;

public class ArticleAdapter extends AbsTopicVoteItem {

    /**
     * Host fragment that every fallback body reads, so it has to be non-null for any of them to
     * work.
     */
    public final TopicArticleFragment fragment;

    public ArticleAdapter(TopicArticleFragment fragment, Context context, String channel) {
        super(context, channel);
        this.fragment = fragment;
        // The field is assigned before the redirector is consulted, so a redirected constructor
        // already sees fragment set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment, context, channel);
        }
    }

    @Override
    public boolean isHostActive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // The helper counts as active only while the fragment reports itself as showing.
        return fragment.isShowing();
    }

    @Nullable
    @Override
    public ItemClickListener getDividerProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 6);
        if (redirector != null) {
            return (ItemClickListener) redirector.redirect((short) 6, this);
        }
        // Returns the fragment's lazily built ItemClickListener, so all holders share one cached
        // instance that routes into openCommentPage.
        return fragment.getItemClickListener();
    }

    @Override
    public void onItemClick(View itemView, Item item, int idx, Bundle extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, itemView, item, Integer.valueOf(idx), extra);
            return;
        }
        // Goes through the fragment's static bridge to handleItemClick; unlike the adapter's own
        // click action, this path can carry a non-null extra bundle, which is merged into the
        // detail page arguments.
        TopicArticleFragment.openItemDetail(fragment, item, idx, itemView, extra);
    }

    @Override
    public void updateVoteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // getChoiceAdapter and getArticleAdapter both return the fragment's listAdapter, so this
        // check also guards the notify call; before bindViews has run it is null and nothing is
        // redrawn.
        if (TopicArticleFragment.getChoiceAdapter(fragment) != null) {
            TopicArticleFragment.getArticleAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void showVoteDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Does nothing until initAdapter has created the presenter; onVoteResultClick below
        // follows the same path.
        if (TopicArticleFragment.getPresenter(fragment) != null) {
            TopicArticleFragment.getPresenter(fragment).refresh();
        }
    }

    @Override
    public void onVoteResultClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        if (TopicArticleFragment.getPresenter(fragment) != null) {
            TopicArticleFragment.getPresenter(fragment).refresh();
        }
    }

    @Override
    public void bindVoteProject(VoteProject vp) {
        // Without a redirector this callback does nothing, and the vote project is not kept here;
        // onItemChanged below behaves the same way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, vp);
        }
    }

    @Override
    public void onItemChanged(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8845, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
        }
    }
}
