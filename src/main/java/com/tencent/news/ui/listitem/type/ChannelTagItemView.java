/*
 * List cell that shows either a channel-and-tag strip or a bottom channel strip under a news
 * detail item, picked on each bind from flags on a NewsDetailItem. The constructor finds both
 * views in the inflated container. setItemData first hides whichever is visible, then hands the
 * item to one view's setData. The tag view wins when both flags are set; with neither flag, or an
 * item that is not a NewsDetailItem, both stay hidden.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.ui.view.NewsListBottomChannelView;
import com.tencent.news.ui.view.NewsListChannelAndTagView;

public class ChannelTagItemView extends AbsListViewItem {

    public NewsListChannelAndTagView channelAndTagView;
    public NewsListBottomChannelView bottomChannelView;

    public ChannelTagItemView(Context context) {
        super(context);
        channelAndTagView = container.findViewById(CommonResIds.channel_and_tag_view);
        bottomChannelView = container.findViewById(CommonResIds.bottom_channel_view);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        super.setItemData(item, channel, position);
        //先隐藏两个视图
        if (bottomChannelView.getVisibility() == View.VISIBLE) {
            bottomChannelView.setVisibility(View.GONE);
        }
        if (channelAndTagView.getVisibility() == View.VISIBLE) {
            channelAndTagView.setVisibility(View.GONE);
        }
        if (item != null && item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;
            if (detailItem.mNewsExtraShowTag) {
                channelAndTagView.setData(detailItem);
                bottomChannelView.setVisibility(View.GONE);
            } else if (detailItem.mNewsExtraShowChannel) {
                bottomChannelView.setData(detailItem);
                channelAndTagView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return ResourceIdBlockA.atlas_list_item_bottom_channel;
    }

    /**
     * 整个view不可点击。
     */
    @Override
    public boolean canClickRootView() {
        return false;
    }
}
