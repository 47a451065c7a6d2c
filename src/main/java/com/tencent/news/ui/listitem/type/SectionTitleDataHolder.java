package com.tencent.news.ui.listitem.type;

import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of a list section's title row: SectionTitleItem binds it as an IndexedCardModel.
 */
public class SectionTitleDataHolder extends IndexedCardModel {

    public SectionTitleDataHolder(Item item) {
        super(item, NewsListLayouts.section_header);
    }
}
