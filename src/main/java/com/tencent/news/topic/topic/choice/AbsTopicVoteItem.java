/*
 * Declares the abstract base for topic list items that carry a vote. It passes a context and a
 * string to the list item helper it extends. Subclasses must bind a vote project, handle a result
 * click, show the vote dialog and refresh the vote state.
 */
package com.tencent.news.topic.topic.choice;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.topic.api.TopicItemConsumer;
import com.tencent.news.ui.listitem.ListItemHelper2;

public abstract class AbsTopicVoteItem extends ListItemHelper2 implements TopicItemConsumer, ChoiceListItemHost {
    public AbsTopicVoteItem(Context context, String str) {
        super(context, str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8889, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, str);
        }
    }

    public abstract void bindVoteProject(VoteProject voteProject);

    public abstract void onVoteResultClick();

    public abstract void showVoteDialog();

    public abstract void updateVoteState();
}
