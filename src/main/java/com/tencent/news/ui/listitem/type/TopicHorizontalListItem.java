/*
 * Hosts a horizontal list of topic news inside a list row, with a divider that can be shown or
 * hidden. setItemData passes the channel and topic items of a NewsDetailItem to the container
 * view. Write-back events and list destruction are forwarded to that container. The source and
 * current-id setters write straight into the container's fields, and each is skipped when the
 * container is null.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutIds;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.view.TopicHorizontalNewsListContainerView;
import com.tencent.news.utils.view.ViewUtils;

public class TopicHorizontalListItem extends AbsListViewItem {

    public TopicHorizontalNewsListContainerView newsListContainer;
    public View dividerView;

    public TopicHorizontalListItem(Context context) {
        super(context);
        newsListContainer = (TopicHorizontalNewsListContainerView) container.findViewById(CommonResIds.news_list_container);
        dividerView = container.findViewById(CommonResIds.divider_view);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.topic_horizontal_list_item;
    }

    /**
     * Hiding uses GONE, so the divider takes no space. showDivider also resizes it to the divider
     * height dimension.
     */
    public void setDividerVisible(boolean visible) {
        if (visible) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    public void showDivider() {
        dividerView.setVisibility(View.VISIBLE);
        ViewUtils.setHeightFromDimen(dividerView, ResourceIds.divider_height);
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        super.setItemData(item, channelKey, position);

        // Only a NewsDetailItem carries topic items; any other item leaves the container showing
        // its previous content. The channel is set first, so it is already on the container when
        // setItems runs.
        if (item != null && item instanceof NewsDetailItem) {
            NewsDetailItem convertedItem = (NewsDetailItem) item;
            newsListContainer.mChannel = item.getChannel();
            newsListContainer.setItems(convertedItem.mTopicItems);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        super.onReceiveWriteBackEvent(writeBackEvent);
        if (newsListContainer != null) {
            newsListContainer.onReceiveWriteBackEvent(writeBackEvent);
        }
    }

    @Override
    public void onListDestroy(RecyclerView rv, String listKey) {
        super.onListDestroy(rv, listKey);
        if (newsListContainer != null) {
            // Clears the container's state and its adapter when the list is destroyed.
            newsListContainer.reset();
            newsListContainer.resetAdapter();
        }
    }

    public void setFromForBoss(int fromForBoss) {
        if (newsListContainer != null) {
            newsListContainer.mFromForBoss = fromForBoss;
        }
    }

    public void setCurrentId(String id) {
        if (newsListContainer != null) {
            newsListContainer.mCurrentId = id;
        }
    }


}
