package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.res.R;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Title and tag cell (show type TITLE_ABSTRACT_AND_TAG): the title, the abstract (bound by the base) and the item's tag name.
 */
public class TitleAndTagItemView extends AbsListItemCell {

    public TextView tagText;

    public TitleAndTagItemView(Context context) {
        super(context);
        tagText = container.findViewById(R.id.cell_tag);
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.news.list.NewsListLayouts.title_and_tag_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        TagInfoItem tag = item.getTagInfoItem();
        String tagName = tag != null ? tag.getTagName() : null;
        ViewUtils.setVisibilityValue(tagText, StringUtil.isEmpty(tagName) ? View.GONE : View.VISIBLE);
        ViewUtils.setTextValue(tagText, tagName);
    }
}
