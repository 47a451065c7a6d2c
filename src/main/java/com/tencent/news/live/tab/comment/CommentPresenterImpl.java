/*
 * Presenter that ties a comment list view to its tab host and danmu channel. setTabCallback and
 * setDanmuChannel store their targets, attachView builds the CommentAdapter and wires the view,
 * and the tab visibility callbacks relay to the host or the channel. Because attachView and
 * createCellModel read tabCallback at call time, the callback has to be set first for the view to
 * get its touch interceptor, scroll target and cell listener.
 */
package com.tencent.news.live.tab.comment;

import androidx.annotation.Nullable;

import com.tencent.news.live.danmu.api.DanmuData;
import com.tencent.news.live.danmu.api.DanmuTarget;
import com.tencent.news.live.tab.LiveTabHost;
import com.tencent.news.live.tab.LiveTabVisibility;
import com.tencent.news.live.tab.comment.cell.CommentCellData;
import com.tencent.news.model.pojo.Item;

public class CommentPresenterImpl implements CommentPresenter, LiveTabVisibility, DanmuData {

    public Item item;
    public String channel;
    @Nullable
    public DanmuTarget<DanmuData<Object>> danmuChannel;
    @Nullable
    public LiveTabHost tabCallback;
    @Nullable
    public CommentView2 view;
    @Nullable
    public CommentAdapter cellAdapter;

    public CommentPresenterImpl(Item item, String channel) {
        this.item = item;
        this.channel = channel;
    }

    @Override
    public void onCreate() {
        // onCreate sends "prepare" and onShow sends "backward"; with no channel set both calls are
        // silent.
        if (danmuChannel != null) {
            danmuChannel.onMessage("prepare");
        }
    }

    @Override
    public void onShow() {
        if (danmuChannel != null) {
            danmuChannel.onMessage("backward");
        }
    }

    @Override
    public void onHide() {
        // Hiding the tab reports this presenter's channel to the host.
        if (tabCallback != null) {
            tabCallback.onChannelChanged(channel);
        }
    }

    @Override
    public void setTabCallback(LiveTabHost callback) {
        this.tabCallback = callback;
    }

    @Override
    public void setDanmuChannel(DanmuTarget<DanmuData<Object>> channel) {
        this.danmuChannel = channel;
        if (danmuChannel != null) {
            // The presenter registers itself as the data object with the new channel; passing null
            // just clears the field.
            danmuChannel.onData(this);
        }
    }

    @Override
    public void attachView(CommentView2 view) {
        this.view = view;
        if (view != null) {
            cellAdapter = new CommentAdapter(view.getContext());
            // the cell model is built after the adapter is assigned, since it references it
            cellAdapter.setHandler(createCellModel());
            view.setAdapter(cellAdapter);
            view.setTabEventListener(this);
            if (tabCallback != null) {
                view.setListEventListener(tabCallback.getContentView());
                view.setScrollTarget(tabCallback.getCommentHost());
            }
            // The list starts in loading state 1 with not all data loaded.
            view.setLoadingState(1, false);
        }
    }

    public final CommentCellData createCellModel() {
        CommentCellData data = new CommentCellData(item);
        if (tabCallback != null) {
            data.setListener(tabCallback.getCommentCellHost());
        }
        data.setUpController(cellAdapter);
        return data;
    }
}
