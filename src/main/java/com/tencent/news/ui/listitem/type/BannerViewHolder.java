package com.tencent.news.ui.listitem.type;

import android.view.View;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;

/**
 * Banner row: the item's image across the list; a click opens the item like any list row.
 */
public class BannerViewHolder extends BaseNewsViewHolder<NewsListItem> {

    public final AsyncImageView imageView;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public BannerViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.cell_image);
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        if (data instanceof NewsListItem && ((NewsListItem) data).getItem() != null) {
            imageBehavior.loadItemImage(imageView, ((NewsListItem) data).getItem(), getDataKey());
        }
    }
}
