package com.tencent.news.ui.speciallist.view.topvote;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of a vote v2 item (Item.isShowVoteV2Mode): the top vote card that TopVoteViewHolder binds
 * from a WeiboDividerItem.
 */
public class VoteV2DataHolder extends WeiboDividerItem {
    public VoteV2DataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayouts.top_vote;
    }
}
