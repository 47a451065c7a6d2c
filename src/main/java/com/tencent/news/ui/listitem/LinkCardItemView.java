package com.tencent.news.ui.listitem;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.type.ImageItemHolder;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 链接卡片条目：标题下方一张链接卡片（缩略图 + 来源）。
 */
public class LinkCardItemView extends ImageItemHolder {

    public TextView sourceText;

    public LinkCardItemView(Context context) {
        super(context);
        sourceText = container.findViewById(R.id.sourceText);
    }

    @Override
    public int getLayoutId() {
        return NewsListLayouts.link_card_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        super.setItemData(item, channelId, index);
        ViewUtils.setTextValue(sourceText, item.getSource());
    }
}
