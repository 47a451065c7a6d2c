package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.news.R;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.view.WeiboUserTopView;

/**
 * A list row headed by the user top view (portrait, name, description and focus button): the
 * subclass's layout holds the view, which is found once the layout is inflated and bound with each
 * item.
 */
public abstract class WeiboUserTopListItem extends AbsListViewItem {
    public WeiboUserTopView userTopView;

    public WeiboUserTopListItem(Context context) {
        super(context);
        // The base constructor has inflated getLayoutId() into container.
        this.userTopView = container.findViewById(R.id.weibo_user_top);
    }

    @Override
    public void setItemData(Item item, String channelSrc, int listPosition) {
        super.setItemData(item, channelSrc, listPosition);
        if (this.userTopView != null) {
            this.userTopView.setData(item, channelSrc, this.operatorHandler, listPosition, false, false);
        }
    }
}
