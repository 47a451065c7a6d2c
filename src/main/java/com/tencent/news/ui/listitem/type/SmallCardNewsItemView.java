package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.config.PicShowType;
import com.tencent.news.model.pojo.Item;

/**
 * Small news card: the title and source beside a small image (show type SINGLE_IMAGE_SMALL).
 */
public class SmallCardNewsItemView extends LargeCardNewsItemView {

    public SmallCardNewsItemView(Context context) {
        super(context);
    }

    public static boolean canShow(Item item) {
        return isCard(item, PicShowType.SINGLE_IMAGE_SMALL);
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.small_card_news_item;
    }
}
