package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.widget.TextView;

import com.tencent.news.config.PicShowType;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Large news card: a full-width image, the title and the source. Medium and small cards bind the same
 * views in their own layouts.
 */
public class LargeCardNewsItemView extends AbsListItemCell {

    public AsyncImageView imageView;
    public TextView sourceText;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public LargeCardNewsItemView(Context context) {
        super(context);
        imageView = container.findViewById(R.id.cell_image);
        sourceText = container.findViewById(R.id.cell_source);
    }

    /**
     * A card needs its image: without one the item falls through to the next size (or cell).
     */
    public static boolean canShow(Item item) {
        return isCard(item, PicShowType.CELL_NEWS_LIST_ITEM_BIG_IMAGE_FOLD_CARD);
    }

    static boolean isCard(Item item, int picShowType) {
        return item != null && item.getPicShowType() == picShowType && !StringUtil.isEmpty(item.getSingleImageUrl());
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.news.list.NewsListLayouts.large_card_news_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        imageBehavior.loadItemImage(imageView, item, this.channelId);
        ViewUtils.setTextValue(sourceText, item.getSource());
    }
}
