/*
 * A SearchEntityModel that keeps the parent's construction but reports BizLayoutIds.bizLayoutId3
 * as its view type instead of bizLayoutId5.
 */
package com.tencent.news.ui.search.frontpage.model;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.search.biz.BizLayoutIds;

public class SearchEventModel extends SearchEntityModel {
    public SearchEventModel(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return BizLayoutIds.bizLayoutId3;
    }
}
