/*
 * List item view contract: bind an item with a channel id, handle selection, take the parent
 * width, check the selected item.
 */
package com.tencent.news.ui.listitem.common;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;

public interface ListItemView {

    void onSelected(int pos);

    void setItemData(Item item, String channelId);

    void setParentViewWidth(int width);

    boolean checkSelectedItem(@Nullable Item item);
}
