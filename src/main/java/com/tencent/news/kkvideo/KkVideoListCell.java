/*
 * Adapts a list-item helper to the VideoListCell contract by holding the playback controller,
 * cover behavior, player view, collection provider and assorted callbacks, and handing them out
 * through getters and setters. When a delegate cell is set, item clicks, child clicks, shares,
 * dislikes, refreshes and several queries go to it; otherwise they go to the ListItemHelper2 base.
 * The setters for channel id, event listener, adapter, item filter and player view also push their
 * value into the controller, but only while it is a VideoListPlayBehavior. Call setPlayPage before
 * getCellPlayBehavior so a lazily built cover behavior gets its channel.
 */
package com.tencent.news.kkvideo;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.basebiz.DataStore;
import com.tencent.news.kkvideo.behavior.KkVideoListPlayBehavior;
import com.tencent.news.kkvideo.behavior.VideoAutoLikeBehavior;
import com.tencent.news.kkvideo.behavior.VideoListPlayBehavior;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.collection.VideoAlbumCollection;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionCallback;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.sticky.StickyHost;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.kkvideo.videotab.ChannelAware;
import com.tencent.news.kkvideo.videotab.VideoItemClickListener;
import com.tencent.news.kkvideo.videotab.VideoListHelperKt;
import com.tencent.news.kkvideo.videotab.VideoListUtils;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.ui.adapter.CountableAdapter;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ServiceLocator;
import com.tencent.news.ui.listitem.ServiceRegistry;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.view.videoextra.list.CollectionEntryLimiter;
import com.tencent.news.video.api.PlaybackController;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.api.VideoAdClickHandler;
import com.tencent.news.video.api.VideoArticleActionProvider;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.list.cell.ItemClickListener;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.list.cell.behavior.ActionHandler;
import com.tencent.news.video.list.cell.behavior.CellCondition;
import com.tencent.news.video.list.cell.behavior.CoverBehavior;
import com.tencent.news.video.list.cell.behavior.CoverLayoutBehavior;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * 视频列表项的操作处理，设置了代理 cell 时优先交给代理处理
 */
public class KkVideoListCell extends ListItemHelper2 implements VideoListCell {

    /**
     * Set by setPlayerView, read by getPlayerView, and passed to the video click handling in
     * bindDetailData.
     */
    public VideoDetailNavigator player;
    /**
     * The constructor creates a VideoListPlayBehavior for the channel; setVideoPlayer can replace
     * it with another type or null, after which every instanceof-guarded setter below stops
     * forwarding to it.
     */
    public PlaybackController videoBehavior;      // 播放控制器
    /**
     * Built lazily by getCellPlayBehavior only while isPlayable() is true; isPlayable here returns
     * false, so unless a subclass overrides it the field is only filled through
     * setCellPlayBehavior.
     */
    @Nullable
    public CoverBehavior listBehavior;
    @Nullable
    public PlayerProgress videoPlayHelper;        // 视频播放信息
    @Nullable
    public VideoArticleActionProvider videoInfo;  // 视频额外信息
    @Nullable
    public CellCondition cellBehavior;            // 可播放满足条件配置
    /**
     * Invoked again on every getShareHelper and release call, so a supplier can return a different
     * player, or null, each time.
     */
    @Nullable
    public Function0<? extends VideoPlayer> videoSupplier;

    /**
     * Stored by setVideoEventListener whatever the controller type, so getVideoPlayerControl still
     * returns it after the controller is replaced.
     */
    public VideoItemActionListener videoDataSource;
    public ChannelAware videoTabHolder;
    public CollectionEntryLimiter.PageShowLimiter videoExtraHolder;
    /**
     * Created on first use by getVideoPlayList and then reused.
     */
    public VideoAdClickHandler autoLikeBehavior;


    public Action0 onReadyAction;
    public Action1<KkVideoDetailDarkModeItemView> darkModeAction;
    public Func3<KkVideoDetailDarkModeItemView, Item, Boolean, VideoCollectionCallback.CompletionCallback> itemViewFactory;
    /**
     * Only markDarkModeApplied sets this, and nothing here clears it.
     */
    public boolean darkModeApplied;
    public VideoAlbumCollection.VideoCollectionCache collectionProvider;

    /**
     * Entries count as marked only when their value is this cell's positionMarker (identity
     * check); there is no method here that clears a mark.
     */
    public SparseArray<Object> positionMarks = new SparseArray<>();
    public Object positionMarker = new Object();
    /**
     * Shared lookup: setItemClickListener registers the VideoItemClickListener read by
     * onItemClick(View, int, Item), and bindDetailData asks it for an ActionHandler first.
     */
    public ServiceLocator serviceContainer = new ServiceRegistry();

    /**
     * Channel used to build the cover behavior; only setPlayPage writes it, and setChannelId
     * leaves it alone.
     */
    public String channelId3;
    @Nullable
    public ListItemHost delegateCell;
    /**
     * Reported as-is by hasMoreData.
     */
    public boolean autoPlayEnabled = false;
    /**
     * Stays null until setSortIndex is called; getPosition returns it.
     */
    public Integer positionIndex = null;
    /**
     * Second choice in getPresenter, after a ChannelListView delegate and before the base
     * presenter.
     */
    public ItemReplaceListener listItemListener;

    /**
     * 给指定数据，生成{@link VideoAlbumCollection}
     *
     * @param item     数据
     * @param pageInfo 页面标签
     * @param position 列表cell位置
     * @return 封装好的预览数据，未设置提供者时为{@code null}
     */
    public VideoAlbumCollection createCollectionView(Item item, String pageInfo, int position) {
        // Without a provider this returns null, and getPlayListFor passes that null on unchanged.
        if (collectionProvider != null) {
            return collectionProvider.getCollection(item, pageInfo, position);
        }
        return null;
    }

    public CollectionEntryLimiter.PageShowLimiter createVideoExtraHolder() {
        // Builds a new limiter each call; getVideoExtraView calls it once and caches the result.
        return new CollectionEntryLimiter.PageShowLimiter();
    }

    public Action0 getOnReadyAction() {
        return onReadyAction;
    }

    public Action1<KkVideoDetailDarkModeItemView> getDarkModeAction() {
        return darkModeAction;
    }

    public Func3<KkVideoDetailDarkModeItemView, Item, Boolean, VideoCollectionCallback.CompletionCallback> getItemViewFactory() {
        return itemViewFactory;
    }

    public boolean isDarkModeApplied() {
        return darkModeApplied;
    }

    /**
     * 判断该位置是否已经标记过
     *
     * @param index 位置
     * @return {@code true}：已经标记过
     */
    public boolean isPositionMarked(int index) {
        // SparseArray.get returns null for an unknown index, which never equals the marker; after
        // markPosition(3), index 3 gives true and index 4 still gives false.
        return positionMarks.get(index) == positionMarker;
    }

    /**
     * 标记这个位置
     *
     * @param index 位置
     */
    public void markPosition(int index) {
        // Putting the same marker again simply overwrites, so marking a position twice has no
        // extra effect.
        positionMarks.put(index, positionMarker);
    }

    /**
     * The collection is on screen: marks position 1, as the collection bottom layer does when it
     * shows, so the layer is not brought up again by playback progress.
     */
    public void onCollectionShow() {
        markPosition(1);
    }

    public void markDarkModeApplied() {
        darkModeApplied = true;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public void setOnReadyAction(Action0 onReadyAction) {
        this.onReadyAction = onReadyAction;
    }

    @Override
    public void setVideoPlayHelper(@Nullable PlayerProgress videoPlayHelper) {
        this.videoPlayHelper = videoPlayHelper;
    }

    @Override
    public void setItemClickListener(@Nullable VideoItemClickListener listener) {
        // The registry entry takes precedence in onItemClick(View, int, Item); the adapter is only
        // tried when the registry yields nothing for this type.
        serviceContainer.registerService(VideoItemClickListener.class, listener);
    }

    public void setDarkModeAction(Action1<KkVideoDetailDarkModeItemView> darkModeAction) {
        this.darkModeAction = darkModeAction;
    }

    public void setItemViewFactory(Func3<KkVideoDetailDarkModeItemView, Item, Boolean, VideoCollectionCallback.CompletionCallback> itemViewFactory) {
        this.itemViewFactory = itemViewFactory;
    }

    public void setCollectionProvider(VideoAlbumCollection.VideoCollectionCache collectionProvider) {
        this.collectionProvider = collectionProvider;
    }

    @Override
    public boolean hasMoreData() {
        // Answers from the auto-play flag rather than from any list or paging state.
        return autoPlayEnabled;
    }

    public KkVideoListCell(Context context, String channelId) {
        // With no supplier, getShareHelper relies on the DetailLayout lookup alone and release
        // does nothing.
        this(context, channelId, null);
    }

    public KkVideoListCell(Context context, String channelId, @Nullable Function0<? extends VideoPlayer> videoPlayer) {
        // The base is initialised first, then the default controller is made with the same context
        // and channel id.
        super(context, channelId);
        videoBehavior = new VideoListPlayBehavior(context, channelId);
        this.videoSupplier = videoPlayer;
    }

    @Override
    @Nullable
    public AbsPullRefreshRecyclerView getRecyclerView() {
        // Without a delegate this cell reports no recycler view rather than asking the base.
        if (delegateCell != null) {
            return delegateCell.getRecyclerView();
        }
        return null;
    }


    @Override
    public void setChannelId(String id) {
        // The base keeps the id; the controller's source tag follows only when it is a
        // VideoListPlayBehavior.
        super.setChannelId(id);
        if (videoBehavior instanceof VideoListPlayBehavior) {
            ((VideoListPlayBehavior) videoBehavior).setSourceTag(id);
        }
    }

    @Override
    public boolean useClickVideoCover() {
        if (delegateCell != null) {
            return delegateCell.useClickVideoCover();
        }
        return super.useClickVideoCover();
    }

    /**
     * 优先返回提供的 VideoPlayer；为空时，若当前页面的播放器是 DetailLayout 则返回它
     *
     * @return SnapshotProvider
     */
    @Override
    public SnapshotProvider getShareHelper() {
        // The DetailLayout lookup below is reached when there is no supplier or it yields no
        // player.
        VideoPlayer videoPlayer = null == videoSupplier ? null : videoSupplier.invoke();
        if (null != videoPlayer) {
            return videoPlayer;
        }

        // The page-level player is looked up only when the context is a DataStore, and is returned
        // only when it is a DetailLayout; any other player gives null.
        Context context = getContext();
        if ((context instanceof DataStore) && VideoPlayUtils.getVideoPlayer(context) instanceof DetailLayout) {
            return (DetailLayout) VideoPlayUtils.getVideoPlayer(context);
        }
        return null;
    }

    /**
     * 设置视频事件监听器，并同步给列表播放行为
     *
     * @param videoEventListener 回调监听器
     */
    @Override
    public void setVideoEventListener(VideoItemActionListener videoEventListener) {
        // Besides storing the listener, hands it to a VideoListPlayBehavior controller as its play
        // handler.
        this.videoDataSource = videoEventListener;
        if (videoBehavior instanceof VideoListPlayBehavior) {
            ((VideoListPlayBehavior) videoBehavior).setPlayHandler(videoEventListener);
        }
    }

    @Override
    public boolean canInterceptScroll() {
        if (delegateCell != null) {
            return delegateCell.canInterceptScroll();
        }
        return super.canInterceptScroll();
    }

    /**
     * @return 视频播放信息
     */
    @Override
    @Nullable
    public PlayerProgress getVideoController() {
        return videoPlayHelper;
    }

    /**
     * 获取Video显示条件
     *
     * @return 可播满足配置
     */
    @Override
    @Nullable
    public CellCondition getCellBehavior() {
        return cellBehavior;
    }

    /**
     * 首次调用时创建 {@link VideoAutoLikeBehavior}
     *
     * @return 不为{@code null}
     */
    @Override
    @Nullable
    public VideoAdClickHandler getVideoPlayList() {
        // First call builds the behavior from the current context; later calls return that same
        // instance, so the result is non-null despite the annotation.
        if (autoLikeBehavior == null) {
            autoLikeBehavior = new VideoAutoLikeBehavior(getContext());
        }
        return autoLikeBehavior;
    }

    @Override
    public void setCellBehavior(@Nullable CellCondition behavior) {
        this.cellBehavior = behavior;
    }

    /**
     * 把ListAdapter设置给{@link VideoListPlayBehavior}
     *
     * @param adapter 给VideoListPlayBehavior使用的
     */
    @Override
    public void setListAdapter(CountableAdapter adapter) {
        // The adapter is only handed to a VideoListPlayBehavior controller; this cell does not
        // keep it, and getListAdapter comes from the base.
        if (videoBehavior instanceof VideoListPlayBehavior) {
            ((VideoListPlayBehavior) videoBehavior).setAdapter(adapter);
        }
    }

    @Override
    public ChannelListView setListConfig(VideoPlayCallback provider) {
        // Routed through setItemFilter so the controller receives the callback as well as the
        // base.
        return setItemFilter(provider);
    }

    @Override
    public PlayQueue getPlayListFor(Item item, String pageInfo, int position) {
        // The collection built for the item serves as its play queue; null when no collection
        // provider is set.
        return createCollectionView(item, pageInfo, position);
    }

    @Override
    @Nullable
    public ItemActionCallback getListHeaderHelper() {
        if (delegateCell != null) {
            return delegateCell.getListHeaderHelper();
        }
        return super.getListHeaderHelper();
    }

    /**
     * @return 视频额外信息
     */
    @Override
    @Nullable
    public VideoArticleActionProvider getVideoStatus() {
        return videoInfo;
    }

    @Override
    public boolean isLoadingMore() {
        if (delegateCell != null) {
            return delegateCell.isLoadingMore();
        }
        return super.isLoadingMore();
    }

    @Override
    @Nullable
    public com.tencent.news.ui.listitem.ItemClickListener getDividerProvider() {
        if (delegateCell != null) {
            return delegateCell.getDividerProvider();
        }
        return super.getDividerProvider();
    }

    @Override
    public void setSortIndex(@Nullable Integer index) {
        positionIndex = index;
    }

    @Override
    public void bindCell(@NotNull Item item, int position, @NotNull String pageInfo, @NotNull Context context, @Nullable ItemClickListener listener, @NotNull View dislikeButton, @NotNull View shareButton) {
        // Passes isPlayable(), false here, into the shared dislike handling together with the
        // share button.
        VideoListHelperKt.handleDislike(item, position, pageInfo, context, listener, isPlayable(), shareButton);
    }

    @Override
    public void setVideoPlayer(@Nullable PlaybackController videoHelper) {
        // Later channel, listener, adapter, filter and player-view setters check this object's
        // type, so a replacement of another type stops receiving them.
        videoBehavior = videoHelper;
    }

    @Override
    public void setListItemClickHandler(@Nullable ListItemHost cell) {
        delegateCell = cell;
    }

    @Override
    @Nullable
    public PlaybackController getVideoPlayer() {
        return videoBehavior;
    }

    @Override
    public ChannelAware getVideoTabData() {
        return videoTabHolder;
    }

    @Override
    public VideoItemActionListener getVideoPlayerControl() {
        return videoDataSource;
    }

    @Override
    @Nullable
    public CoverBehavior getCellPlayBehavior() {
        // Example: with isPlayable() true and no behavior yet, setPlayPage("a") followed by this
        // call builds a CoverLayoutBehavior for "a"; called before setPlayPage, it is built with
        // null.
        if (isPlayable() && listBehavior == null) {
            // Built with channelId3, which is set only by setPlayPage, not by setChannelId, so
            // it may still be null at this point.
            listBehavior = new CoverLayoutBehavior(channelId3);
        }
        return listBehavior;
    }

    @Override
    public void onItemClick(View view, Item item, int position, Bundle bundle) {
        if (delegateCell != null) {
            delegateCell.onItemClick(view, item, position, bundle);
            return;
        }

        super.onItemClick(view, item, position, bundle);
    }

    public void setVideoStatus(@Nullable VideoArticleActionProvider info) {
        videoInfo = info;
    }

    /**
     * 释放当前提供的视频播放器
     */
    @Override
    public void release() {
        if (videoSupplier != null) {
            // Whatever the supplier returns at this moment, possibly null, is passed to the stop
            // helper.
            VideoListHelperKt.stopPlayback(videoSupplier.invoke());
        }
    }

    /**
     * 首次调用时通过{@link #createVideoExtraHolder()}创建
     *
     * @return {@link CollectionEntryLimiter.PageShowLimiter}
     */
    @Override
    @NonNull
    public CollectionEntryLimiter.PageShowLimiter getVideoExtraView() {
        if (videoExtraHolder == null) {
            videoExtraHolder = createVideoExtraHolder();
        }
        return videoExtraHolder;
    }

    @Override
    @Nullable
    public VideoDetailNavigator getPlayerView() {
        return player;
    }

    @Override
    public void setItemCallback(ItemReplaceListener listener) {
        listItemListener = listener;
    }

    @Override
    public ListItemHelper2 setItemFilter(VideoPlayCallback callback) {
        if (videoBehavior instanceof VideoListPlayBehavior) {
            ((VideoListPlayBehavior) videoBehavior).setListItemCallback(callback);
        }
        return super.setItemFilter(callback);
    }

    @Override
    public void bindDetailData(Item item, int position, @NonNull String channelId, String style, VideoPlayCell videoShowType, String titleColor) {
        // A registered ActionHandler takes over the whole action, and the default video click
        // handling is skipped.
        ActionHandler behavior = serviceContainer.getService(ActionHandler.class);
        if (behavior != null) {
            behavior.onAction(item, position, channelId, style, videoShowType, titleColor);
            return;
        }

        VideoPlayCallback provider = getListConfig();
        RecyclerView.Adapter adapter = getListAdapter();
        // An adapter that is not a NewsListAdapter is passed on as null.
        NewsListAdapter listAdapter = adapter instanceof NewsListAdapter
                ? (NewsListAdapter) adapter : null;
        VideoListUtils.handleVideoClick(
                getContext(), getVideoPlayerControl(), provider, videoShowType, listAdapter,
                item, position, channelId, getPlayerView(), style, 2, "comment");
    }

    public void bindDarkModeParent(KkDarkModeDetailParentView parent) {
        // Only a KkVideoListPlayBehavior controller receives the dark-mode parent; with any other
        // controller the call has no effect.
        if (videoBehavior instanceof KkVideoListPlayBehavior) {
            ((KkVideoListPlayBehavior) videoBehavior).setDetailView(parent);
        }
    }

    @Override
    public void setPlayPage(String channelId) {
        // Kept for a cover behavior built later; one that already exists is updated in place
        // through setVideoType.
        channelId3 = channelId;
        CoverBehavior behavior = listBehavior;
        if (behavior != null) {
            behavior.setVideoType(channelId);
        }
    }

    /**
     * This override and the four below return fixed answers: zero height, no match, not playing,
     * no auto play and not playable.
     */
    @Override
    public int getCellHeight(@org.jetbrains.annotations.Nullable Item item) {
        return 0;
    }

    @Override
    public boolean checkCellMatch(@NotNull VideoPlayCell videoPlayCell) {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    @NotNull
    public String getCellId() {
        // Constant id, the same for every instance.
        return "timelineCellFooter";
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public void onItemClick(View view, int index, Item item) {
        // Example: with no listener registered and an adapter that implements
        // VideoItemClickListener, the adapter receives the click; if neither source yields a
        // listener the click is dropped.
        VideoItemClickListener clickListener = serviceContainer.getService(VideoItemClickListener.class);
        if (clickListener == null) {
            RecyclerView.Adapter adapter = getListAdapter();
            clickListener = adapter instanceof VideoItemClickListener ? (VideoItemClickListener) adapter : null;
        }
        if (clickListener != null) {
            clickListener.onItemClick(view, index, item);
        }
    }

    @Override
    public void onItemChildClick(View view, Item item, int index) {
        if (delegateCell != null) {
            delegateCell.onItemChildClick(view, item, index);
            return;
        }

        super.onItemChildClick(view, item, index);
    }

    @Override
    public void onDislikeConfirmed(Item item, View view, String from) {
        if (delegateCell != null) {
            delegateCell.onDislikeConfirmed(item, view, from);
            return;
        }

        // An advert in a ListDebugAdapter is treated as a click at its index from indexOfItemSafe
        // instead of going through the base dislike handling.
        if (getListAdapter() instanceof ListDebugAdapter && item.isAdvert()) {
            onItemClick(view, ((ListDebugAdapter) getListAdapter()).indexOfItemSafe(item), item);
            return;
        }

        super.onDislikeConfirmed(item, view, from);
    }

    @Override
    public void onItemShare(Item item, View view) {
        if (delegateCell != null) {
            delegateCell.onItemShare(item, view);
            return;
        }
        super.onItemShare(item, view);
    }

    @Override
    public void setCellPlayBehavior(@Nullable CoverBehavior behavior) {
        listBehavior = behavior;
    }

    @Override
    public void onPageRefresh() {
        // Exactly one of delegate or base handles the refresh, never both.
        if (null != delegateCell) {
            delegateCell.onPageRefresh();
        } else {
            super.onPageRefresh();
        }
    }

    @Override
    public void setPlayerView(VideoDetailNavigator view) {
        player = view;
        // The view is stored in any case and also becomes the controller's player parameters when
        // it is a VideoListPlayBehavior.
        if (videoBehavior instanceof VideoListPlayBehavior) {
            ((VideoListPlayBehavior) videoBehavior).setPlayerParams(view);
        }
    }

    @Override
    public void setVideoTabDataOf(ChannelAware tabData) {
        this.videoTabHolder = tabData;
    }

    @Override
    public ItemReplaceListener getPresenter() {
        // A delegate that is not a ChannelListView is skipped here, so the lookup falls through to
        // listItemListener and then the base.
        if (delegateCell instanceof ChannelListView) {
            return ((ChannelListView) delegateCell).getPresenter();
        }
        if (null != listItemListener) {
            return listItemListener;
        }
        return super.getPresenter();
    }

    @Nullable
    @Override
    public ServiceLocator getServiceRegistry() {
        return serviceContainer;
    }

    @Nullable
    @Override
    public Integer getPosition() {
        return positionIndex;
    }

    @Nullable
    @Override
    public StickyHost getStickyHeader() {
        // No sticky header is offered by this cell.
        return null;
    }
}
