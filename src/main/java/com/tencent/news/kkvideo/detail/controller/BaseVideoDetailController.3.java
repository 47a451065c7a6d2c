package com.tencent.news.kkvideo.detail.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.behavior.VideoListScroller;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoAlbumCollection;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.recommend.VideoDetailTLRecommendLogic;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.playlogic.PositionListener;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.util.AdDisplayProvider;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.user.feedback.FeedbackTypeChecker;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.preload.ListPreloadManager;
import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscription;
import rx.functions.Func0;

public abstract class BaseVideoDetailController implements
        VideoItemActionListener, KkCommentParent.OnCommentStateListener,
        VideoCollectionParent.OnCollectionStateListener,
        VideoRelatedArticleParent.OnVideoRelatedArticleStateListener,
        DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController {

    public DarkModeDetailAdapter2 adapter;
    public ListPreloadManager preloader;
    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public String remainTip;
    public PlayerProgress behaviorHelper;
    public KkDarkModeDetailParentView darkModeParentView;
    public Runnable autoHideTask;
    public boolean isFinished;
    public boolean isFullScreen;
    public boolean isPaused;
    public Item currentItem;
    public String channelId;
    public String channelId2;
    public String schemeFrom;
    public String detailType;
    public boolean isNetworkUnavailable;
    public boolean isAutoNext;
    public VideoPlayerViewContainer playerContainer;
    public long startTime;
    public VideoDetailTLRecommendLogic recommendLogic;
    public int listIndex;
    public int currentIndex2;
    public Subscription bottomLayerSubscription;
    public Subscription commentSubscription;
    public Subscription dataSubscription;
    public VideoAlbumCollection.VideoCollectionCache collectionCallback;
    public DetailViewHolder detailViews;
    public ViewGroup rootView2;
    public VideoCollectionController3 collectionController;
    public KkCommentViewHelper commentController;
    public FrameLayout overlayContainer;
    public PullRefreshRecyclerView recyclerView;
    public int remainCount;
    public View.OnClickListener clickListener;
    public int currentIndex;
    public PositionListener playLogic;
    public boolean videoStreamEnabled;
    public boolean darkModeEntered;
    public boolean darkModeActive;
    public boolean darkModeAnimPending;
    public boolean isDarkMode;
    public Func0<Boolean> autoPlayCondition;
    public Runnable delayedPlayRunnable;
    public boolean forceReload;
    public boolean dataReady;
    public boolean autoPlayEnabled;
    public KkVideoDetailDarkModeFragment darkModeFragment;
    public DetailControllerHandler uiHandler;
    public Context context;
    public KkVideoDetailPresenter dataManager;

    /**
     * Only one delayed message with what 2 is kept pending: removing it first restarts the
     * countdown on each call instead of queuing duplicates.
     */
    public final void scheduleDelayedHide(long delayMs) {
        uiHandler.removeMessages(2);
        Handler handler = uiHandler;
        handler.sendMessageDelayed(handler.obtainMessage(2), delayMs);
    }

    /**
     * The duration, position and index arguments are ignored; the result depends only on
     * currentIndex lying within 0 to adapter.getDataCount() - 1.
     */
    public boolean isIndexInvalid(long duration, long position, int index) {
        return currentIndex < 0 || currentIndex >= adapter.getDataCount();
    }

    /**
     * Advances currentIndex before any check, so the index moves even when nothing ends up
     * playing. If it runs past the end it is clamped to the last item, e.g. size 5 and index 5
     * becomes 4; with an empty list it becomes -1.
     */
    public void moveToNextAndPlay(boolean isAuto) {
        currentIndex++;
        int size = adapter.getDataCount();
        if (currentIndex < 0 || currentIndex >= size) {
            currentIndex = size - 1;
            return;
        }
        if (playerContainer.getVideoPageLogic_2() == null) {
            return;
        }
        if (playerContainer.getVideoPageLogic_2().getPlayBtnHost() != null) {
            playerContainer.getVideoPageLogic_2().getPlayBtnHost().setEnablePlayBtn(true);
        }

        Item item = adapter.getItemAt(currentIndex);
        if (item == null) {
            return;
        }
        AdDisplayProvider adDisplayProvider = Services.get(AdDisplayProvider.class);

        // For a stream item, a visible page skips it by recursing with the next index; each call
        // raises currentIndex by one, so the recursion stops at the end of the list.
        if (isVideoStreamItem(item)) {
            if (isPageVisible()) {
                moveToNextAndPlay(isAuto);
                return;
            }

            // In full screen, stream items are not bound here; playback moves on through
            // playNextVideo instead.
            if (playerContainer.getVideoPageLogic_2().isFullScreen()) {
                playNextVideo();
                return;
            }

            if (item instanceof IStreamItem && adDisplayProvider != null
                    && adDisplayProvider.isSupported(((IStreamItem) item).getOrderSource())) {
                if (isAuto) {
                    // When auto-advancing with a supported ad source and a following item exists,
                    // the last attached child is fetched, but its result is not used.
                    int childCount = recyclerView.getChildCount();
                    if (childCount > 0 && currentIndex + 1 < size) {
                        recyclerView.getChildAt(childCount - 1);
                    }
                }
                playNextVideo();
                return;
            }
        }
        // The item is bound before deciding how to play it, so full-screen and in-list paths both
        // see the bound state.
        onItemBound(item);
        if (playerContainer.getVideoPageLogic_2().isFullScreen()) {
            // Preloading is narrowed to a range of 1 around the new index only when the
            // full-screen ad path reports that it handled the item.
            if (playNextVideoAd(isAuto, item, currentIndex)) {
                if (preloader != null) {
                    preloader.setPreloadRange(1);
                    preloader.preloadAt(currentIndex);
                }
            }
            return;
        }

        // If no attached cell shows the item, the list is scrolled to it instead, so off-screen
        // items still get reached.
        if (playMatchingItemView(isAuto, item)) {
            return;
        }

        scrollToCurrentItem();
    }


    /**
     * Matches attached cells by item id and returns true if at least one matched. A manual switch
     * stops the current video first; an auto switch only starts playback when the network policy
     * allows autoplay, yet still counts as matched.
     */
    public boolean playMatchingItemView(boolean isAuto, Item item) {
        boolean hasPending = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            VideoPlayCell childView = IVideoItemViewKt.findVideoItemAt(recyclerView, i);
            if (childView != null) {
                KmmBaseFeedsItem dataItem = childView.getDataItem();
                if (dataItem != null && TextUtils.equals(dataItem.getId(), item.getId())) {
                    if (!isAuto) {
                        playerContainer.getVideoPageLogic_2().stopPlayVideo();
                    }
                    if (!isAuto || VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
                        childView.startPlay(false);
                    }
                    hasPending = true;
                }
            }
        }
        return hasPending;
    }

    /**
     * Remaining time is passed in whole seconds, with integer division truncating: duration 65500
     * ms and position 10000 ms give 55. Nothing happens when there is no next item.
     */
    public void reportPlayProgress(long position, long duration, int index) {
        Item itemAt = getNextItem();
        if (itemAt != null) {
            onPlaybackEnd((duration - position) / 1000L, itemAt);
        }
    }

    /**
     * Records when the hide countdown was paused so resumeAutoHide can subtract the time already
     * shown.
     */
    public final void pauseAutoHide() {
        if (rootView2 != null && autoHideTask != null) {
            rootView2.removeCallbacks(autoHideTask);
            startTime = System.currentTimeMillis();
        }
    }

    public final void resumeAutoHide() {
        if (rootView2 != null && autoHideTask != null) {
            long time = System.currentTimeMillis();
            // Reposts the hide task with what is left of a 3000 ms window counted from startTime,
            // e.g. 1200 ms elapsed leaves 1800 ms; it never goes below 0, so a long pause hides at
            // once.
            long delay = 3000L - (time - startTime);
            delay = Math.max(0L, delay);
            rootView2.postDelayed(autoHideTask, delay);
        }
    }

    /**
     * Acts only when number1 is 1 and the disliked id matches an item in the adapter; the feedback
     * type is handled only if number2 is also 1.
     */
    public void onDislikeResult(ShareParams params) {
        if (params.getNumber1() == 1) {
            String dislikeId = params.getText1();
            if (adapter.findFirstMatch(item -> isSameItem(dislikeId, item)) != null) {
                adapter.notifyDataChanged();
                if (params.getNumber2() == 1) {
                    FeedbackTypeChecker.handleFeedbackType(dislikeId);
                }
            }
        }
    }

    public void playNextVideo() {
        hideTips();
        playNext(true);
    }

    /**
     * A negative count and a zero count both leave remainCount at 0. Only zero also calls
     * refreshRemainState(false), and a positive count is stored as given. The tip is stored in
     * every case.
     */
    public void setRemainCount(int count, String tip) {
        remainCount = 0;
        remainTip = tip;
        if (count >= 0) {
            if (count == 0) {
                refreshRemainState(false);
            } else {
                remainCount = count;
            }
        }
    }

    // 移除列表中与当前详情条目相同的条目
    public void removeDuplicateOfCurrentItem(ArrayList<Item> list) {
        // Does nothing for a null or empty list, a missing data manager, or a current item without
        // an id. Null entries in the list are kept.
        if (dataManager != null && list != null && list.size() != 0) {
            Item item = dataManager.getCurrentItem();
            String currentId = VideoItemUtils.getItemId(item);
            if (item != null && !TextUtils.isEmpty(currentId)) {
                Iterator<Item> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Item next = iterator.next();
                    if (next != null && currentId.equals(VideoItemUtils.getItemId(next))) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Returns the first attached child that is a video cell, in child order rather than adapter
     * order.
     */
    public VideoPlayCell findFirstVideoItemView() {
        if (detailViews.pullRefreshView != null) {
            for (int i = 0; i < detailViews.pullRefreshView.getChildCount(); i++) {
                VideoPlayCell cell = IVideoItemViewKt.findVideoItemAt(detailViews.pullRefreshView, i);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    public VideoPlayCell findCurrentItemView() {
        // While the collection page is showing, its cell stands for the current item and the list
        // is not searched.
        if (collectionController != null && collectionController.isPageShowing()) {
            return collectionController.getCollectionItemView();
        }
        if (recyclerView == null) {
            return null;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            VideoPlayCell child = IVideoItemViewKt.findVideoItemAt(recyclerView, i);
            if (child instanceof VideoPlayCell) {
                String id = child.getDataItem().getId();
                Item playItem = adapter.getItemAt(currentIndex);
                if (TextUtils.equals(id, ItemStaticMethod.safeGetId(playItem))) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Checks each child's nested list item view first, then falls back to a playable stored as the
     * view tag.
     */
    public VideoPlayable findFirstPlayerItemHolder() {
        ViewGroup rv = recyclerView;
        int size = rv != null ? rv.getChildCount() : 0;
        for (int index = 0; index < size; index++) {
            View itemView = recyclerView.getChildAt(index);
            VideoPlayable playerVideoItem = IVideoItemViewKt.findListItemView(itemView);
            if (playerVideoItem != null) {
                return playerVideoItem;
            }
            if (itemView.getTag() instanceof VideoPlayable) {
                return (VideoPlayable) itemView.getTag();
            }
        }
        return null;
    }

    /**
     * The holder is reset to null after each mismatch so that a failed search returns null. An
     * empty vid, though, breaks at the first video cell and returns it.
     */
    public VideoPlayCell findItemViewByVid(String vid) {
        VideoPlayCell holder = null;
        int size = recyclerView != null ? recyclerView.getChildCount() : 0;
        for (int index = 0; index < size; index++) {
            holder = IVideoItemViewKt.findVideoItemAt(recyclerView, index);
            if (holder == null) {
                continue;
            }
            if (TextUtils.isEmpty(vid)) {
                break;
            }
            Item dataItem = holder.getDataItem();
            String vidWithChildren = "";
            if (dataItem != null) {
                vidWithChildren = dataItem.getVideoVid();
            }

            if (vid.equals(vidWithChildren)) {
                break;
            }
            holder = null;
        }
        return holder;
    }

    public void hideOverlay() {
        ViewUtils.setVisibilityValue(overlayContainer, View.GONE);
    }

    public Activity getHostActivity() {
        return darkModeFragment.getActivity();
    }

    /**
     * The ad video type from play info takes priority, and only index 0 falls back to article-type
     * mapping: a special video gives 16, article type "4" gives 1, "109" gives 256, and anything
     * else gives 0.
     */
    public int getVideoType(Item item, int index) {
        int videoType = item.getPlayVideoInfo() != null
                ? item.getPlayVideoInfo().adVideoType : 0;
        if (index > 0 || videoType != 0) {
            return videoType;
        }
        if (item.isVideoSpecial()) {
            return 16;
        }
        if ("4".equals(item.getArticletype())) {
            videoType = 1;
        } else if ("109".equals(item.getArticletype())) {
            videoType = 256;
        }
        return videoType;
    }

    public DarkModeDetailAdapter2 getListAdapter() {
        return adapter;
    }

    /**
     * Despite its name, this returns the data manager's total count, or 0 when there is none.
     */
    public int getDetailIndex() {
        return dataManager != null ? dataManager.getTotalCount() : 0;
    }

    @Override
    public boolean onScrollTop() {
        return hideRelatedArticle(false);
    }

    public ViewGroup getRecyclerContainer() {
        return recyclerView;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Created lazily, so callers always get the same non-null cache for the life of this
     * controller.
     */
    @NonNull
    public VideoAlbumCollection.VideoCollectionCache getCollectionState() {
        if (collectionCallback == null) {
            collectionCallback = new VideoAlbumCollection.VideoCollectionCache();
        }
        return collectionCallback;
    }

    public Context getContext() {
        return context;
    }

    public KkVideoDetailPresenter getDetailDataProvider() {
        return dataManager;
    }

    @Nullable
    public Item getCurrentItem() {
        return getDetailItem();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Nullable
    public KkVideoDetailItemModel getDetailItemModel() {
        return dataManager != null ? dataManager.getDetailItemModel() : null;
    }

    public String getDetailSessionId() {
        return dataManager != null ? dataManager.getPlayVideoId() : null;
    }

    public String getDetailRefId() {
        return dataManager != null ? dataManager.getVideoSource() : null;
    }

    public KkDarkModeDetailParentView getDarkModeParentView() {
        return darkModeParentView;
    }

    public Item getDetailItem() {
        return dataManager != null ? dataManager.getCurrentItem() : null;
    }

    public KkCommentViewHelper getCommentController() {
        return commentController;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Built lazily on first use with the recycler view present at that moment; a later change to
     * recyclerView is not picked up.
     */
    public PlayerProgress getBehaviorHelper() {
        if (behaviorHelper == null) {
            behaviorHelper = new VideoListScroller(getContext(), () -> runBeforeScroll(), recyclerView);
        }
        return behaviorHelper;
    }

}
