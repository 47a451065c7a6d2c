package com.tencent.news.ui.listitem.type;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.LabelImage;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * A row that shows an item's label picture (the day or night picture of its LabelImage) with the
 * item's title under it; the picture is hidden when the item has none for the current skin.
 */
public class LabelImageViewHolder extends BaseNewsViewHolder<NewsListItem> {

    private final AsyncImageView labelImage;
    private final TextView titleView;

    public LabelImageViewHolder(View view) {
        super(view);
        labelImage = view.findViewById(ResIds.image);
        titleView = view.findViewById(ResIds.title);
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        Item item = holder instanceof NewsListItem ? ((NewsListItem) holder).item : null;
        bindLabelImage(item);
        if (titleView != null) {
            ViewUtils.setTextOrGone(titleView, item == null ? null : item.getTitle());
        }
    }

    private void bindLabelImage(Item item) {
        if (labelImage == null) {
            return;
        }
        String url = getLabelImageUrl(item == null ? null : item.getLabelImage());
        if (TextUtils.isEmpty(url)) {
            labelImage.setVisibility(View.GONE);
            return;
        }
        labelImage.setVisibility(View.VISIBLE);
        labelImage.setUrl(url, ImageType.SMALL_IMAGE, null);
    }

    /**
     * The night picture in the night skin when there is one, else the day picture.
     */
    static String getLabelImageUrl(LabelImage image) {
        if (image == null) {
            return null;
        }
        if (!SkinInternalHelper.isDaySkin() && !TextUtils.isEmpty(image.getUrlNight2x())) {
            return image.getUrlNight2x();
        }
        return image.getUrl2x();
    }
}
