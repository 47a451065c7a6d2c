package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;

import java.util.Arrays;
import java.util.Collections;

/**
 * 带标签的文字新闻条目：标题下方一行展示条目自带的标签列表。
 */
public class TextWithLabelNewsItemView extends AbsListItemCell {

    public TextWithLabelNewsItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.text_with_label_news_item;
    }

    @Override
    public void onItemBound() {
        super.onItemBound();
        if (labelListView != null) {
            ListItemLeftBottomLabel[] labels = item.getLabelList();
            labelListView.setDataList(labels == null ? Collections.emptyList() : Arrays.asList(labels));
        }
    }
}
