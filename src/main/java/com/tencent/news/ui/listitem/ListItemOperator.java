package com.tencent.news.ui.listitem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.video.playlogic.PlayLogicHost;

import rx.functions.Func0;

/**
 * A list page's item host that the page wires up through fluent setters: its list view and
 * adapter, channel, display condition, item filter and video logic (ListItemHelper2).
 */
public interface ListItemOperator extends ListItemHost {
    VideoPlayCallback getListConfig();

    void setFramework(ListPage listPage);

    ListItemOperator setPullRefreshView(@Nullable AbsPullRefreshRecyclerView refreshRecyclerView);

    ListItemOperator setAdapter(@Nullable RecyclerView.Adapter adapter);

    ListItemOperator setChannelTitle(String pageTag);

    ListItemOperator setEnableCondition(Func0<Boolean> displayCondition);

    ListItemOperator setListConfig(VideoPlayCallback filterCallback);

    ListItemOperator setVideoLogic(@Nullable PlayLogicHost logicHost);

    void setChannelId(String channelId);

    ListItemOperator setChannelModel(IChannelModel channelModel);

    void bindItem(Item item);

    ItemReplaceListener getPresenter();

    @Nullable
    Item getCurrentItem();
}
