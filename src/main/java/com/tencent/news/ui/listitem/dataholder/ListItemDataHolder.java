/*
 * Wraps an Item as a list entry with the fixed view type listItemDataHolder, and always reports
 * itself as not loading and not enabled, whatever the wrapped item holds.
 */
package com.tencent.news.ui.listitem.dataholder;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class ListItemDataHolder extends NewsListItem {
    public ListItemDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType(){
        return NewsListResourceIds.listItemDataHolder;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
