/*
 * Acts as the vote and click handler of the topic choice list, passing each event to its owning
 * TopicChoiceFragment through that fragment's static accessors. Item clicks open the item,
 * vote-state changes rebind the list adapter, a vote-result click clears the presenter's data and
 * showVoteDialog reloads its list. Each method first offers the call to a redirector keyed by 8880
 * and a per-method index; when one is returned, methods with a local body skip it.
 */
package com.tencent.news.topic.topic.choice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.tad.common.data.IAdvert;

public class ChoiceAdapter extends AbsTopicVoteItem {
    /**
     * Owning fragment, final, reached in every local body only through its static accessors.
     */
    public final TopicChoiceFragment topicFragment;

    public ChoiceAdapter(TopicChoiceFragment topicChoiceFragment, Context context, String str) {
        super(context, str);
        this.topicFragment = topicChoiceFragment;
        // The fragment is stored before the redirector is consulted, so a redirected constructor
        // already sees the field set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicChoiceFragment, context, str);
        }
    }

    @Override
    public void onItemClick(View view, Item item, int i, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view, item, Integer.valueOf(i), bundle);
            return;
        }
        // The view argument is passed as null; the caller's bundle is copied into the navigation
        // extras there.
        TopicChoiceFragment.openItem(this.topicFragment, item, i, null, bundle);
    }

    @Override
    public void onItemChanged(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
        }
    }

    @Override
    public void updateVoteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Both accessors return the fragment's listAdapter unless redirected, so the null check
        // guards the same adapter that is refreshed; it stays null until bindViews has run.
        if (TopicChoiceFragment.getRecyclerAdapter(this.topicFragment) != null) {
            TopicChoiceFragment.getEmptyAdapter(this.topicFragment).notifyDataSetChanged();
        }
    }

    @Override
    public void bindVoteProject(VoteProject voteProject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, voteProject);
        }
    }

    @Override
    public void onDislikeConfirmed(Item item, View view, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, view, str);
            return;
        }
        if ((item instanceof IAdvert) && TopicChoiceFragment.getAdvertAdapter(this.topicFragment) != null) {
            for (Object data : TopicChoiceFragment.getDataAdapter(this.topicFragment).cloneListData()) {
            }
        }
    }

    @Override
    public void onVoteResultClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // listController exists only after the fragment's initAdapter; before that this click does
        // nothing.
        if (TopicChoiceFragment.getListController(this.topicFragment) != null) {
            TopicChoiceFragment.getListController(this.topicFragment).clearData();
        }
    }

    @Override
    public void showVoteDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8880, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The local body reloads the presenter's list rather than showing anything itself.
        if (TopicChoiceFragment.getListController(this.topicFragment) != null) {
            TopicChoiceFragment.getListController(this.topicFragment).reloadList();
        }
    }
}
