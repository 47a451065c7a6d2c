/*
 * Connects a video album collection to its list view and to the detail page's player. The
 * constructor stores the views and callbacks, registers with the view and builds the list adapter,
 * whose row clicks go to the collection's playAt. bindData must run before loading, paging or
 * playback take effect: it stores the player, fetches the collection from the detail controller,
 * registers this object as its callback and shows its items. playItem, reached through
 * buildItemAction, plays a chosen item in full screen or in the embedded item view, then updates
 * currentItem, notifies onItemSelected and scrolls the list. The hasMore flag is shared by several
 * callbacks.
 */
package com.tencent.news.kkvideo.detail.collection;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.controller.BaseVideoDetailController;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.data.VideoDetailCallback;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.MuteState;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.news.task.entry.TaskBridge;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/**
 * Acts as both the controller the view calls and the callback the collection data calls once
 * bindData registers it.
 */
public class VideoCollectionController2 implements VideoCollectionController, VideoCollectionCallback {

    /**
     * Built once by initAdapter; playNextVideo does nothing while this is null.
     */
    public NewsListView adapter;
    /**
     * Stays null until bindData finds a collection; loadData, loadMore, needsRetry,
     * scrollToPlayingItem and playNextVideo check for that.
     */
    public VideoAlbumCollection collectionData;
    public VideoCollectionView collectionView;

    public String pageId;

    public String albumId;
    public String videoId;
    public KkVideoDetailDarkModeItemView darkModeItemView;
    /**
     * The play index passed to bindData, used as the position in every VideoPlayInfo and in
     * darkModeItemView.setData; playIndex tracks the list row instead.
     */
    public int position;
    /**
     * Called with the previously playing item first and the newly chosen item second.
     */
    public Action2<Item, Item> onItemSelected;
    /**
     * Written by onRefreshed, setShowLoadingMore and setErrorShown, and returned by isLoading.
     */
    public boolean hasMore;
    public Item initialItem;
    /**
     * Resolved from the initial item in bindData and copied onto every item playItem plays.
     */
    public VideoMatchInfo matchInfo;
    /**
     * Compared by reference in playItem, so only the very same object counts as already playing.
     */
    public Item currentItem;
    public DetailLayout player;
    public ListPage listLogic;

    /**
     * Stores the arguments, registers this controller with the view, then builds the adapter using
     * videoId as its channel.
     */
    public VideoCollectionController2(VideoCollectionView collectionView,
                               String pageId,
                               String albumId,
                               String videoId,
                               KkVideoDetailDarkModeItemView darkModeItemView,
                               Action2<Item, Item> onItemSelected,
                               ListPage listLogic) {
        // The callback instance is created here but never kept or registered.
        new VideoDetailCallback() {
            @Override
            public void onDataLoaded(ArrayList<Item> list, @Nullable DetailRequestParams params, boolean success, boolean hasMore) {
                // The qualified name is needed because the hasMore parameter shadows the field.
                VideoCollectionController2.this.hasMore = hasMore;
                ListContextInfoBinder.setContextTypeForAll("detailVideoAlbum", list);
                collectionView.loadedData(list, hasMore);
            }

            @Override
            public void onRefreshed(ArrayList<Item> list, boolean success, String text) {
                hasMore = success;
            }

            @Override
            public void onItemsInserted(ArrayList<Item> newItems, int requestType) {
                // Request type 1 is treated as success and shows the list with loading-more on;
                // any other type shows the error view.
                if (requestType == 1) {
                    collectionView.loadedData(null, true);
                } else {
                    collectionView.showErrorView();
                }
            }

            @Override
            public void onItemsLoaded(ArrayList<Item> newItems) {
                if (newItems == null) {
                    collectionView.showErrorView();
                } else {
                    collectionView.loadedData(newItems, true);
                }
            }

            @Override
            public Item getCurrentItem2() {
                return initialItem;
            }

            @Override
            public String getItemId() {
                return videoId;
            }

            @Override
            public String getSchemeFrom() {
                // The album list is opened inside the detail page, so no scheme source reaches it.
                return "";
            }

            @Override
            public void onError(int code, String msg) {

            }
        };
        this.collectionView = collectionView;
        this.pageId = pageId;
        this.albumId = albumId;
        this.videoId = videoId;
        this.darkModeItemView = darkModeItemView;
        this.onItemSelected = onItemSelected;
        this.listLogic = listLogic;
        collectionView.setController(this);
        initAdapter(videoId);
    }

    @Override
    public boolean canShowCollection() {
        return false;
    }

    @Override
    public void loadData() {
        // Both loadData and loadMore request the next page; only loadMore reports whether a
        // request could be made.
        if (collectionData != null) {
            collectionData.loadMore();
        }
    }

    @Override
    public boolean loadMore() {
        if (collectionData != null) {
            collectionData.loadMore();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        collectionView.showErrorView();
    }

    /**
     * Enables the target's play button, then, if a player is bound, resumes it, hides controls
     * while playing and mutes landscape videos. A landscape mute click posts a mute change;
     * portrait videos are unmuted. The new play info is bound before the page type is updated and
     * the player reset.
     */
    public void playInPlayer(VideoTabPlayer videoTabPlayer, Item item, boolean needPlayContinue, int playType) {
        if (videoTabPlayer != null) {
            videoTabPlayer.setEnablePlayBtn(true);
        }
        DetailLayout controller = player;
        if (controller == null) {
            return;
        }
        controller.resumePlayLogic();
        if (controller.isPlaying()) {
            controller.hideControlLayer();
        }
        if (controller.isLandscapeVideo()) {
            controller.updateOutputMute(true);
            controller.setMuteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MuteState.postMuteChange(true);
                }
            });
        } else {
            controller.updateOutputMute(false);
        }
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo(videoTabPlayer, item, position, getVideoId(), false, needPlayContinue, playType, pageId);
        controller.bindPlayer(videoPlayInfo);
        controller.updatePageType(getAlbumId(), false);
        controller.reset();
        controller.onPlayComplete();
    }

    @Override
    public void updateState(int callbackType, boolean hasMore) {
        // Type 1 redraws the list from the collection's items with loading-more on; other types
        // show the error view.
        if (callbackType == 1) {
            collectionView.loadedData(collectionData.getItems(), true);
        } else {
            collectionView.showErrorView();
        }
    }

    /**
     * Returns null when nothing can play: no player, a null item, an empty item id, or no network,
     * which also shows a toast. The same item object as currentItem returns an empty callback
     * without replaying.
     */
    public final CompletionCallback playItem(Item item, int position, boolean needPlayContinue) {
        if (player == null || item == null || TextUtils.isEmpty(VideoItemUtils.getItemId(item))) {
            return null;
        }
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault(collectionView.getContext().getString(ResourceIdTable.noNetworkTip));
            return null;
        }
        if (item == currentItem) {
            return new CompletionCallback() {
                @Override
                public void run() {
                }
            };
        }
        // Recorded before playback so a later scrollToPlayingItem targets this row.
        playIndex = position;
        if (item.getPlayVideoInfo() != null) {
            // Unparseable or empty counts become 0, so "12" becomes "13" and "" becomes "1".
            int playTimes = StringUtil.parseIntOrZero(item.getPlayVideoInfo().getPlaycount());
            item.getPlayVideoInfo().setPlaycount(String.valueOf(playTimes + 1));
        }
        // In full screen the player is rebound directly with the full-screen flag set; otherwise
        // the embedded dark-mode item view path is used.
        if (player.isFullScreen()) {
            player.onBehaviorResume();
            VideoPlayInfo videoPlayInfo = new VideoPlayInfo(null, item, this.position, getVideoId(), true, needPlayContinue, 1, pageId);
            player.bindPlayer(videoPlayInfo);
        } else {
            playInPlayer(darkModeItemView, item, needPlayContinue, 1);
        }
        item.setTl_video_relate(this.matchInfo);
        item.setMatch_info(this.matchInfo);
        darkModeItemView.setData(item, this.position);
        darkModeItemView.setEnablePlayBtn(true);

        // Must come before currentItem is reassigned so the listener receives the previous item.
        onItemSelected.call(currentItem, item);
        currentItem = item;
        RecyclerViewEx listView = collectionView.getPullRefreshListView();
        // Header rows are added to the row index: position 4 with one header scrolls to adapter
        // row 5, taking 300 ms.
        listView.smoothScrollToPositionFromTop(position + listView.getHeaderViewsCount(), 0, 300);
        return new CompletionCallback() {
            @Override
            public void run() {
            }
        };
    }

    @Override
    public void setShowLoadingMore(boolean show) {
        // Needs a bound collection; hasMore mirrors the flag before the list is redrawn.
        hasMore = show;
        collectionView.loadedData(collectionData.getItems(), show);
    }

    /**
     * Row of the playing item within the collection, excluding headers; set from the collection in
     * bindData and by each playItem.
     */
    public int playIndex = 0;

    /**
     * Does nothing until a collection is bound and the list view exists.
     */
    public void scrollToPlayingItem(int duration) {
        if (collectionView == null || collectionData == null) {
            return;
        }
        RecyclerViewEx listView = collectionView.getPullRefreshListView();
        if (listView == null) {
            return;
        }
        listView.smoothScrollToPositionFromTop(playIndex + listView.getHeaderViewsCount(), 0, duration);
    }

    @Override
    public void setCurrentItem(Item currentItem) {
        // The stored item is replaced only by an object for the same video, such as a refreshed
        // copy; the list is redrawn in every case, which needs a bound collection.
        if (currentItem != null && VideoItemUtils.isSameVideoItem(this.currentItem, currentItem)) {
            this.currentItem = currentItem;
        }
        collectionView.updateData(collectionData.getItems());
    }

    public void scrollToPlayingItemDefault() {
        scrollToPlayingItem(300);
    }

    @Override
    public boolean isLoading() {
        return hasMore;
    }

    @Override
    public void setErrorShown(boolean isError) {
        hasMore = isError;
    }

    /**
     * A null initial item is ignored. If the detail controller has no collection for this item,
     * video id and position, the method stops after storing the player and match info.
     */
    public void bindData(Item initialItem, String videoId, int playIndex, DetailLayout player, BaseVideoDetailController baseVideoDetailController) {
        if (initialItem == null) {
            return;
        }
        this.initialItem = initialItem;
        this.videoId = videoId;
        this.position = playIndex;
        matchInfo = CollectionBottomLayer.resolveMatchInfo(initialItem);
        this.player = player;
        collectionData = baseVideoDetailController.getCollectionState().getCollection(this.initialItem, this.videoId, position);
        if (collectionData == null) {
            return;
        }
        adapter.setChannel(videoId);
        // The loading state is replaced at once by loadedData; loading-more shows only while the
        // collection still has more data.
        collectionView.showLoadingState();
        currentItem = collectionData.getPlayingItem();
        this.playIndex = collectionData.getCurrentIndex();
        // Registered before the items are shown so later collection events reach this controller.
        collectionData.setCallback(this);
        collectionView.loadedData(collectionData.getItems(), !collectionData.isNoMoreData());
        // The scroll, with zero duration, is handed to the task dispatcher instead of being called
        // inline.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                scrollToPlayingItem(0);
            }
        });
    }

    public void onItemRemoved(Item item) {
        // Replaces the collection's first item with the given one; requires a bound collection.
        collectionData.replaceFirstItem(item);
    }

    @Override
    public boolean needsRetry() {
        return collectionData != null;
    }

    /**
     * Continuous play is skipped when the auto-play network policy forbids it; a manual request
     * skips that check.
     */
    public void playNextVideo(boolean needPlayContinue) {
        if (adapter == null) {
            return;
        }
        if (needPlayContinue && !VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
            return;
        }
        if (collectionData != null) {
            collectionData.playNext(needPlayContinue);
        }
    }

    @Override
    public CompletionCallback buildItemAction(Item item, int position, boolean needPlayContinue) {
        return playItem(item, position, needPlayContinue);
    }

    public String getVideoId() {
        return videoId;
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Only the first call builds the adapter; later calls do nothing.
     */
    public final void initAdapter(String videoId) {
        if (adapter == null) {
            adapter = new NewsListView(videoId) {
                @Override
                public List<ListItemHolder> buildDisplayList() {
                    return super.buildDisplayList();
                }
            };
            adapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
                @Override
                public void call(BaseViewHolder holder, ListItemHolder data) {
                    handleItem(holder, data);
                }

                public void handleItem(BaseViewHolder holder, ListItemHolder data) {
                    // Only news rows are playable; other row types are ignored.
                    if (!(data instanceof NewsListItem)) {
                        return;
                    }
                    int position = data.getPosition();
                    // The row's own position is passed to the collection, which does the playing,
                    // without continuous play.
                    collectionData.playAt(position, false);
                }
            });
            adapter.setListLogic(listLogic);
            collectionView.setAdapter(adapter);
        }
    }

}
