/*
 * Wraps an Item as a list entry with view type bizLayoutId2, a default behavior whose priority is
 * raised to 2, and a maximum count of 99999.
 */
package com.tencent.news.ui.search.frontpage.model;

import androidx.annotation.NonNull;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.DefaultBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.search.biz.BizLayoutIds;

public class SearchTopicModel extends NewsListItem {
    public SearchTopicModel(Item item) {
        super(item);
        setBehavior(new DefaultBehavior() {
            @Override
            public int getPriority() {
                return 2;
            }
        });
    }

    @Override
    public int getViewType() {
        return BizLayoutIds.bizLayoutId2;
    }

    /**
     * True only for a non-null item whose picture show type is 308; a null item gives false.
     */
    public static boolean isSpecialPicItem(Item item){
        return item != null && 308 == item.getPicShowType();
    }


    @NonNull
    @Override
    public int getMaxCount() {
        return 99999;
    }
}
