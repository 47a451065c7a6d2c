package com.tencent.news.framework.list.model;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

/**
 * Data holder of the detail page's hot chat square (show type SQUARE_HOT_CHAT_FOR_DETAIL): the item's topics shown as
 * chips by TopHotChatView (SquareHotChatViewHolder, ListItemCreator).
 */
public class SquareHotChatDataHolder extends NewsListItem {
    /** The cell's layout: a TopHotChatView. */
    public static final int LAYOUT = com.tencent.news.news.list.R.layout.square_hot_chat_cell;

    public SquareHotChatDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return LAYOUT;
    }
}
