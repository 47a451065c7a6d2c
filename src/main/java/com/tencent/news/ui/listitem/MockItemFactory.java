package com.tencent.news.ui.listitem;

import com.tencent.news.config.ArticleType;
import com.tencent.news.model.pojo.Item;

/**
 * Mock list data for debug builds (used only behind the debug mock switches).
 */
public class MockItemFactory {

    /**
     * A special-topic entrance for the detail page's special entry cell, used when the relate
     * module brings none.
     */
    public static Item createSpecialEntranceItem() {
        Item item = new Item("mock_special_entrance");
        item.setTitle("Mock special entrance");
        item.setArticletype(ArticleType.ARTICLETYPE_SPECIAL);
        return item;
    }
}
