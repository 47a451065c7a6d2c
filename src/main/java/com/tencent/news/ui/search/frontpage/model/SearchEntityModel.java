/*
 * Wraps an Item as a list entry with view type BizLayoutIds.bizLayoutId5. SearchEventModel and
 * SearchRecommendModel extend it and override only the view type.
 */
package com.tencent.news.ui.search.frontpage.model;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.search.biz.BizLayoutIds;

public class SearchEntityModel extends NewsListItem {
    public SearchEntityModel(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return BizLayoutIds.bizLayoutId5;
    }
}
