package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.R;
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior;

/**
 * Live news cell: the cover with the live status over it, then the title. The base binds the status
 * (updateLiveStatus) once liveStatusView is found.
 */
public class LiveNewsItemView extends AbsListItemCell {

    public AsyncImageView imageView;
    public final PictureTitleBehavior imageBehavior = new PictureTitleBehavior();

    public LiveNewsItemView(Context context) {
        super(context);
        imageView = container.findViewById(R.id.cell_image);
        liveStatusView = container.findViewById(R.id.liveStatusView);
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.NewsLayouts.live_news_item;
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        super.setItemData(item, channelId, position);
        imageBehavior.loadItemImage(imageView, item, this.channelId);
    }
}
