package com.tencent.news.ui.listitem;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 简单新闻条目：标题，下方一行来源与发布时间。
 */
public class SimpleNewsListItemView extends AbsListItemCell {

    public TextView sourceText;
    public TextView dateText;

    public SimpleNewsListItemView(Context context) {
        super(context);
        sourceText = container.findViewById(R.id.sourceText);
        dateText = container.findViewById(R.id.dateTextId);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.simple_news_list_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        ViewUtils.setTextValue(sourceText, item.getSource());
        ViewUtils.setTextValue(dateText, TimeFormatUtil.formatDayRelativeTime(item.getTimestamp()));
    }
}
