package com.tencent.news.framework.list.model;

import android.view.View;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.view.TopHotChatView;

/**
 * The hot chat square cell: binds the item's topic list into its TopHotChatView, rotating through the topics.
 */
public class SquareHotChatViewHolder extends BaseNewsViewHolder<SquareHotChatDataHolder> {
    private final TopHotChatView hotChatView;

    public SquareHotChatViewHolder(View itemView) {
        super(itemView);
        hotChatView = (TopHotChatView) itemView;
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        Item item = holder instanceof NewsListItem ? ((NewsListItem) holder).getItem() : null;
        if (item == null) {
            return;
        }
        hotChatView.setData(item.getTopicList(), ((NewsListItem) holder).getChannel(), item, true);
    }
}
