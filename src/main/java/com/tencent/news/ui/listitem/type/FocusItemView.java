package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.config.PicShowType;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;

/**
 * 焦点图 cell: the item's image with its title (show type SING_IMAGE_FOCUS).
 */
public class FocusItemView extends AbsListItemCell {

    public AsyncImageView imageView;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public FocusItemView(Context context) {
        super(context);
        imageView = container.findViewById(R.id.cell_image);
    }

    public static boolean isFocusItem(Item item) {
        return item != null && item.getPicShowType() == PicShowType.SING_IMAGE_FOCUS;
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.NewsLayouts.focus_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        imageBehavior.loadItemImage(imageView, item, this.channelId);
    }
}
