/*
 * Contract for a channel's list view. It binds an Item and is wired up with an adapter, a
 * pull-refresh view, video play logic, a channel model, a title, an id, a framework page, a list
 * config and an enable condition. Most setters return the view itself so calls can be chained, but
 * setChannelId and setFramework return nothing.
 */
package com.tencent.news.ui.listitem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.video.playlogic.PlayLogicHost;

import rx.functions.Func0;

public interface ChannelListView extends ListItemOperator {
    void bindItem(Item item);

    @Nullable
    VideoPlayCallback getListConfig();

    ItemReplaceListener getPresenter();

    void setChannelId(String channelId);

    ChannelListView setAdapter(@Nullable RecyclerView.Adapter adapter);

    ChannelListView setChannelModel(IChannelModel iChannelModel);

    ChannelListView setChannelTitle(String channelTitle);

    void setFramework(ListPage framework);

    ChannelListView setListConfig(VideoPlayCallback listConfig);

    ChannelListView setPullRefreshView(@Nullable AbsPullRefreshRecyclerView absListViewForChannel);

    ChannelListView setVideoPlayLogic(@Nullable PlayLogicHost playLogicHost);

    /**
     * Takes a Func0 that supplies the Boolean on demand, rather than a fixed flag.
     */
    ChannelListView setEnableCondition(Func0<Boolean> enableCondition);
}
