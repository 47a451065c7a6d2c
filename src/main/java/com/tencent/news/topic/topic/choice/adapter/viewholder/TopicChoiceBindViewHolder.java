/*
 * Binds a topic-choice list row by handing its data to the ListItemView stored as the row's
 * itemView tag. When that tagged view is a BaseTopicChoiceViewHolder, it first receives the item
 * logic as its callback, or null if the logic is not an AbsTopicVoteItem. After that,
 * setListCallback delivers the ListItemHolder.
 */
package com.tencent.news.topic.topic.choice.adapter.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.topic.topic.choice.AbsTopicVoteItem;
import com.tencent.news.topic.topic.choice.adapter.type.BaseTopicChoiceViewHolder;
import com.tencent.news.ui.listitem.ListItemView;

public class TopicChoiceBindViewHolder extends BaseViewHolder<ListItemHolder> {

    /**
     * An empty marker interface, implemented by TopicChoiceVoteType.
     */
    public interface ChoiceTypeMarker {
    }

    public TopicChoiceBindViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8940, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8940, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItemHolder);
        } else if (this.itemView.getTag() instanceof ListItemView) {
            if (this.itemView.getTag() instanceof BaseTopicChoiceViewHolder) {
                // The callback is explicitly set to null otherwise, so a recycled view never keeps
                // the previous row's vote logic.
                if (getItemLogic() instanceof AbsTopicVoteItem) {
                    ((BaseTopicChoiceViewHolder) this.itemView.getTag()).setCallback((AbsTopicVoteItem) getItemLogic());
                } else {
                    ((BaseTopicChoiceViewHolder) this.itemView.getTag()).setCallback(null);
                }
            }
            ((ListItemView) this.itemView.getTag()).setListCallback(listItemHolder);
        }
    }
}
