package com.tencent.news.ui.listitem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.type.ImageItemHolder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 图集列表条目：封面与标题，封面角上显示图片张数（如“12图”）。
 */
public class AlbumListItemView extends ImageItemHolder {

    public TextView countText;

    public AlbumListItemView(Context context) {
        super(context);
        countText = container.findViewById(R.id.countText);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.album_list_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int index) {
        super.setItemData(item, channelId, index);
        int count = StringUtil.parseIntOrDefault(item.getImageCount(), 0);
        ViewUtils.setTextValue(countText, count + "图");
        ViewUtils.setVisibilityValue(countText, count > 0 ? View.VISIBLE : View.GONE);
    }
}
