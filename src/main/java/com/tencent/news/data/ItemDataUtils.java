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
}
