package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.config.PicShowType;
import com.tencent.news.model.pojo.Item;

/**
 * Medium news card: the title and source beside a middle-sized image (show type SINGLE_IMAGE_MIDDLE).
 */
public class MediumCardNewsItemView extends LargeCardNewsItemView {

    public MediumCardNewsItemView(Context context) {
        super(context);
    }

    public static boolean canShow(Item item) {
        return isCard(item, PicShowType.SINGLE_IMAGE_MIDDLE);
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.news.list.NewsListLayouts.medium_card_news_item;
    }
}
