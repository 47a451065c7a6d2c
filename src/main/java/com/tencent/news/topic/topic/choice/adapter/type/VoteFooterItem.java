/*
 * Non-clickable footer row of the vote list: the constructor inflates its fixed layout with no
 * parent into rootView, and the row binds no data and sets no listeners.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.news.topic.TopicLayouts;

public class VoteFooterItem extends BaseTopicChoiceViewHolder {

    public VoteFooterItem(Context context) {
        super(context);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    @Override
    public boolean canClickRootView() {
        return false;
    }

    public int getLayoutId() {
        return TopicLayouts.VOTE_FOOTER_ITEM;
    }
}
