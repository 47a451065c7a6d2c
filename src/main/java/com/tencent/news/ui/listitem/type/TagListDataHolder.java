package com.tencent.news.ui.listitem.type;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListItemTypeDef;

/**
 * Data holder of a module's tag wording row: shown by WordingTagListItem (the default register's TYPE_ARTICLE).
 */
public class TagListDataHolder extends NewsListItem {

    public TagListDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return ListItemTypeDef.TYPE_ARTICLE;
    }
}
