package com.tencent.news.data;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;

/**
 * Checks on an article item's data that the detail page reads.
 */
public final class ItemDataUtils {

    /**
     * The article is marked (extra property "no_extra_cell" is "1") to show no extra cells below
     * its body.
     */
    public static boolean isNoExtraCellArticle(@Nullable Item item) {
        return item != null && item.getExtraProperty() != null
                && "1".equals(item.getExtraProperty().get("no_extra_cell"));
    }

    /**
     * The item is a related-item cell of a thing (event) detail page (PicShowType.THING_RELATED_CELL).
     */
    public static boolean isThingDetailRelatedItem(@Nullable Item item) {
        return item != null && item.getPicShowType() == com.tencent.news.config.PicShowType.THING_RELATED_CELL;
    }
}
