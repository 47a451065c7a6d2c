package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;

/**
 * 热点 cell: the hot spot's title and image (article types of hot spot v1, v2 and text).
 */
public class HotSpotItemView extends AbsListItemCell {

    public AsyncImageView imageView;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public HotSpotItemView(Context context) {
        super(context);
        imageView = container.findViewById(R.id.cell_image);
    }

    public static boolean isHotSpotItem(Item item) {
        return item != null && (item.isHotSpotV1() || item.isHotSpotV2() || item.isHotSpotText());
    }

    @Override
    public int getLayoutId() {
        return DefaultListItemLayouts.hot_spot_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        imageBehavior.loadItemImage(imageView, item, this.channelId);
    }
}
