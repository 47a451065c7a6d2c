package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 标准新闻条目：标题与来源，条目有图时右侧显示配图，无图时只有文字。
 */
public class StandardNewsItemView extends ImageItemHolder {

    public TextView sourceText;

    public StandardNewsItemView(Context context) {
        super(context);
        sourceText = container.findViewById(R.id.sourceText);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.standard_news_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        super.setItemData(item, channelId, index);
        ViewUtils.setVisibilityValue(imageView, StringUtil.isEmpty(item.getSingleImageUrl()) ? View.GONE : View.VISIBLE);
        ViewUtils.setTextValue(sourceText, item.getSource());
    }
}
