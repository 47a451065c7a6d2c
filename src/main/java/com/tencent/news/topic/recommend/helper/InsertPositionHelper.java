package com.tencent.news.topic.recommend.helper;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

/**
 * Where a list puts an item it inserts itself (e.g. a weibo the user just published): right after
 * the items pinned to their position, as the guest and hot-list pages do.
 */
public class InsertPositionHelper {

    /**
     * Counts the pinned items of the list, so the new item lands after them; 0 for an empty list.
     */
    public static int getInsertPosition(List<Item> items) {
        int position = 0;
        if (!CollectionUtils.isEmpty(items)) {
            for (Item item : items) {
                if (item != null && item.isFixPosData()) {
                    position++;
                }
            }
        }
        return position;
    }
}
