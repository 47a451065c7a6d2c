/*
 * Runs video auto-play for a list screen and hands its player to and from a full-screen detail
 * screen. onFullScreenChanged arms reuse and remembers the item. onActivityPause then parks the
 * list player in PlayerRecycler under "list". onVideoPrepared2 either takes back a holder from the
 * "detail" provider or replays the remembered item through playCachedItem and playItemAt.
 * isLoading and isViewVisible decide, from child-view geometry, when the current video has left
 * view and which cell counts as visible. onAdEnd wraps the play listener so completion also checks
 * the share dialog.
 */
package com.tencent.news.kkvideo.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.exp.ItemVisibility;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogicManager;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.widget.animaddlistview.AnimateAdditionAdapter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.api.PlayerDimens;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.utils.VideoErrorMessages;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.controllerview.ControllerVisibilityRules;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 列表页的自动播放控制
 */

public class PlayerBizTLAutoPlay extends ListAutoPlayController {

    private static final String TAG = "PlayerBizTLAutoPlay";

    // 是否正在被复用。全屏播放时，设置复用标志
    public boolean isReusing = false;
    // 本Activity是否暂停过，用于判断要播放的是复用还是新播放
    public boolean isPausedForReuse = false;
    // 记录最新一次设置的item，用于进入全屏之前的播放
    public Item pendingItem;
    // 播放逻辑，提供频道信息
    public AbstractVideoPlayLogic playLogic;

    /**
     * playLogic may be null; every channel lookup below then uses an empty channel string.
     */
    public PlayerBizTLAutoPlay(VideoPlayer vSource, AbstractVideoPlayLogic playLogic) {
        super(vSource);
        this.playLogic = playLogic;
    }

    @Override
    public void onActivityPause() {
        // Only a prepared video counts as playing here, so the reuse path is taken when full
        // screen was entered but the list player has no prepared video.
        boolean isPlaying = player != null && player.isVideoPrepared();
        if (isReusing && !isPlaying) {
            isPausedForReuse = true;
            // Dropping the queued auto-play stops a list video from starting while the player is
            // parked for another screen to pick up.
            handler.removeCallbacks(autoPlayRunnable);
            LogFacade.warnMessage(TAG, this + " onActivityPause, reuse");
            PlayerRecycler.addProvider("list", player);
        } else {
            LogFacade.warnMessage(TAG, this + " onActivityPause, normal");
            // Without full-screen reuse this is an ordinary pause handled by the base controller.
            super.onActivityPause();
        }
    }

    @Override
    public void onVideoPause() {
        // While reusing, the base pause is skipped exactly once: isReusing is cleared, so the next
        // pause takes the normal path.
        if (!isReusing) {
            LogFacade.warnMessage(TAG, this + " onVideoPause, normal");
            super.onVideoPause();
        } else {
            isReusing = false;
            LogFacade.warnMessage(TAG, this + " onVideoPause, reuse");
        }
    }

    @Override
    public void playItemAt(Item item, int position) {
        // Gates run in order: global setting, picture-in-picture eligibility, the item's
        // "can_auto_play" extra (true when absent), then the channel.
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return;
        }
        if (VideoPipManager.canEnterPip(item)) {
            return;
        }
        boolean canAutoPlay = ItemClassifier.getExtraDataOrDefault(item, "can_auto_play", Boolean.TRUE);
        if (!canAutoPlay) {
            return;
        }
        String chlid = playLogic != null ? playLogic.getChannel() : "";
        // A disallowed channel blocks auto-play only when hosted by MainActivityHost; in any other
        // host the method carries on.
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(chlid)) {
            if (player.getContext() instanceof MainActivityHost) {
                return;
            }
        }
        // position is a child index in the list container, not a data position; isLoading and
        // playCachedItem both pass child indices.
        View view = player.getListContainer().getChildAt(position);
        VideoPlayable videoItemView = IVideoItemViewKt.findVideoItemAt(player.getListContainer(), position);
        // The view holder is looked up only when no video cell was found, and it is later cast to
        // VideoPlayable.
        Object o = videoItemView == null ? VideoItemViewUtils.getItemViewHolder(view) : null;
        if (videoItemView == null && o == null) {
            return;
        }
        // Scheduling runs before either play path, using the current network level and channel.
        AutoPlayUtil.scheduleAutoPlay(VideoAutoPlayPolicy.getAutoPlayNetworkLevel(), chlid);
        if (videoItemView != null) {
            videoItemView.playVideo(true);
        } else {
            // On the holder path, an item whose id matches the player's current item is not
            // restarted.
            if (player.getCurrentItem() != null && TextUtils.equals(VideoItemUtils.getItemId(player.getCurrentItem()), VideoItemUtils.getItemId(item))) {
                return;
            }
            try {
                ((VideoPlayable) o).playVideo(true);
            } catch (Exception e) {
                SLog.logException(e);
            }
            // The holder becomes the player's list item even when playVideo threw and was only
            // logged.
            player.setListItem((VideoPlayable) o);

        }
    }

    @Override
    public void onVideoPrepared2() {
        // Outside reuse, a remembered video item is first looked up among the visible children.
        // pendingItem is cleared only for video items, and a successful replay skips the base
        // prepared handling.
        if (!isPausedForReuse) {
            if(ListItemUtils.isVideoTypeItem(pendingItem)){
                boolean playCache = playCachedItem(pendingItem);
                pendingItem = null;
                if (playCache) {
                    return;
                }
            }

            LogFacade.warnMessage(TAG, "onVideoResume");
            super.onVideoPrepared2();
        } else {
            LogFacade.warnMessage(TAG, "onVideoResume, reuse");
            // step records how far recovery got: 0 means no "detail" provider was registered, and
            // 1 means one existed but detachPlayer returned null. A null holder is still passed to
            // setAttachedView below.
            VideoPlayerHolder holder = null;
            int step = 0;
            com.tencent.news.video.api.VideoPlayer player = PlayerRecycler.getProvider("detail");
            if (player != null) {
                step = 1;
                holder = player.detachPlayer(17);
            }
            if (holder == null) {
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showWithDuration("[DEBUG] 列表页播放器复用失败, holder = null, step = " + step, 0);
                }
                LogFacade.error(TAG, "detachPlayer is empty, error step = " + step);
                VideoErrorMessages.reportLogicError(
                        100,
                        100,
                        new Pair<>("step", step + ""));
            } else {
                LogFacade.warnMessage(TAG, "reuse holder, player is : " + (holder.getPlayer() == null ? "null" : holder.getPlayer().getTagBase()) + ", view is : " + holder.getVideoView() + ", shareData is : " + holder.getVideoViewListener());
            }
            this.player.setAttachedView(holder, false);
            // getPlayState here always yields 0, so the mute decision depends only on the player's
            // view config under that state.
            if (ControllerVisibilityRules.canShowTip(getPlayState(), this.player.getViewConfig())) {
                this.player.videoPlayer.setOutputMute(true);
            }
            // Clearing all three fields makes the next pause and prepare take the normal paths.
            isReusing = false;
            isPausedForReuse = false;
            pendingItem = null;
        }
    }


    @Override
    public void onPendingStart() {
        super.onPendingStart();
        // The instanceof test also excludes null. The callback is told of completion with false
        // right after the base pending-start handling.
        if (player.videoInterface2 != null && player.videoInterface2 instanceof VideoPlayerCallback) {
            player.videoInterface2.onVideoComplete(false);
        }
    }

    @Override
    public boolean isLoading() {
        // A PlayLogic with an initialised logic view gets the base answer. Otherwise this method
        // returns true when the top cell matches or the playing view is outside ratio bounds, and
        // returns false after starting a video near the list end.
        if (playLogic != null && playLogic instanceof PlayLogic && ((PlayLogic) playLogic).isLogicViewInitialised()) {
            return super.isLoading();
        }
        // A negative containerHeight means not yet measured. The first visible child with a
        // positive video height sets it. For example, with first 5 and last 8, children 0 to 3 are
        // checked.
        if(containerHeight < 0){
            for (int i = player.firstVisiblePosition; i <= player.lastVisiblePosition; i++) {
                int absPos = i - player.firstVisiblePosition;
                View view = null;
                if (player.getListContainer() != null) {
                    view = player.getListContainer().getChildAt(absPos);
                }
                if (view != null) {
                    int height = VideoItemViewUtils.getVideoViewHeight(view);
                    if (height > 0) {
                        containerHeight = height;
                        break;
                    }
                }
            }
        }
        // itemCount is read only from an AnimateAdditionAdapter inside a HeaderViewListAdapter, or
        // from a PullRefreshRecyclerView. Any other shape leaves it 0, so the end-of-list check
        // below compares dataPosition with -2.
        ViewGroup listContainer = player.getListContainer();
        int headerViewsCount = 0;
        int itemCount = 0;
        if (listContainer instanceof PullRefreshListView) {
            PullRefreshListView pullRefreshListView = (PullRefreshListView) listContainer;
            headerViewsCount = pullRefreshListView.getHeaderViewsCount();
            if (pullRefreshListView.getAdapter() instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) pullRefreshListView.getAdapter();
                ListAdapter wrappedAdapter = adapter.getWrappedAdapter();
                if (wrappedAdapter instanceof AnimateAdditionAdapter) {
                    itemCount = ((AnimateAdditionAdapter) wrappedAdapter).getInnerAdapter().getCount();
                }
            }
        } else if (listContainer instanceof PullRefreshRecyclerView) {
            PullRefreshRecyclerView recyclerView = (PullRefreshRecyclerView) listContainer;
            headerViewsCount = recyclerView.getHeaderViewsCount();
            itemCount = recyclerView.getCount();
        }

        // The header count is used as a child index, picking the first child after the header
        // rows.
        int firstVisibleItemPosition = headerViewsCount;
        View firstChildView = listContainer.getChildAt(firstVisibleItemPosition);
        if (isViewAutoPlayable(listContainer, firstChildView)) {
            return true;
        }

        // When the player sits on the second-to-last item (itemCount 10, dataPosition 8), children
        // are scanned bottom-up for one flush with the container bottom. If it is the load-more
        // bar, the video cell above it is played. If it is the video cell at data position 9, that
        // cell is played.
        int lastVisibleItemPosition = listContainer.getChildCount() - 1;
        if (player.dataPosition == itemCount - 2) {
            final int dataCount = itemCount;
            for (int i = lastVisibleItemPosition; i >= 0; i--) {
                View visibleView = listContainer.getChildAt(i);
                if (visibleView == null) {
                    continue;
                }
                if (visibleView.getBottom() == listContainer.getBottom()) {
                    boolean isLoadMore = visibleView instanceof LoadAndRetryBar;
                    if (isLoadMore || IVideoItemViewKt.matchesVideoItem(visibleView, it-> isDataPositionBefore(dataCount, it))) {
                        if(isLoadMore) {
                            int prev = i - 1;
                            if (prev >= 0 && IVideoItemViewKt.isVideoItemView(listContainer.getChildAt(prev))) {
                                playItemAt(null, prev);
                                return false;
                            }
                        }
                        if(IVideoItemViewKt.isVideoItemView(visibleView)) {
                            playItemAt(null, i);
                            return false;
                        }
                    }
                }
            }
        }

        // 取当前播放视图的相对位置和高度
        int topY = 0;
        // Defaults to the measured containerHeight, but a current item view with a laid-out video
        // view supplies its own top margin and height. getCurrentItemView takes precedence over
        // getCurrentItemView2.
        int playHeight = containerHeight;

        if (player.getCurrentItemView() != null) {
            topY = player.getCurrentItemView().getRelativeTopMargin();
            FrameLayout videoView = player.getCurrentItemView().getVideoView();
            if (videoView != null && videoView.getHeight() > 0) {
                playHeight = videoView.getHeight();
            }
        } else if (player.getCurrentItemView2() != null) {
            topY = player.getCurrentItemView2().getRelativeTopMargin();
            FrameLayout videoView = player.getCurrentItemView2().getVideoView();
            if (videoView != null && videoView.getHeight() > 0) {
                playHeight = videoView.getHeight();
            }
        }
        int usableScreenHeight = getListVisibleHeight();

        // In multi-window mode only getCurrentItemView is checked. It is out when scrolled up past
        // containerHeight (margin -400 with height 300 gives true) or when its top margin exceeds
        // the visible list height.
        if (ScreenUtils.isInMultiWindowMode2(player.getContext())) {
            // 分屏模式下单独判断播放视图是否划出可视区域
            return (player.getCurrentItemView() != null &&
                    ((player.getCurrentItemView().getRelativeTopMargin() < 0
                            && -player.getCurrentItemView().getRelativeTopMargin() > containerHeight) ||
                            (player.getCurrentItemView().getRelativeTopMargin() > 0
                                    && (getListVisibleHeight() - player.getCurrentItemView().getRelativeTopMargin() < 0))));
        }

        // Otherwise the span from topY to topY + playHeight is tested against the top offset,
        // auto-play offset and screen ratio.
        return ItemVisibility.isOutsideRatioBounds(topY, topY + playHeight, getTopOffset(), getAutoPlayOffset(), getScreenRatio());
    }

    /**
     * With no play container, the height falls back to the default video height in a
     * portrait-locked activity, and to the usable screen height otherwise.
     */
    public final void updatePlayHeight(VideoPlayCell cell) {
        View playContainerView = cell.getPlayContainerView();
        if (playContainerView != null) {
            containerHeight = cell.getPlayContainerView().getHeight();
        } else {
            if (player.getContext() instanceof Activity
                    && ((Activity) player.getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                containerHeight = AbstractVideoPlayLogic.defaultVideoHeight;
            } else {
                containerHeight = ScreenUtils.getUsableHeight();
            }
        }
    }

    /**
     * True only for a video cell at data position 0 whose top is 0 while the player's dataPosition
     * is 1.
     */
    public boolean isViewAutoPlayable(ViewGroup listContainer, View firstChildView) {
        if (IVideoItemViewKt.matchesVideoItem(firstChildView, it -> isTopItemAt(listContainer, it))) {
            return true;
        }
        return false;
    }

    /**
     * Called from the proxied onVideoComplete, so a completion arriving while the share dialog is
     * open sets the inherited paused flag.
     */
    public final void checkShareDialog() {
        ShareDialogController shareDialog = player.getShareHelper();
        if (shareDialog != null && shareDialog.isShowing()) {
            paused = true;
        }
    }

    /**
     * Children are matched with Item.equals and the first match wins. True is returned even if
     * playItemAt then bails out on one of its gates.
     */
    public boolean playCachedItem(Item item){
        int count = player.getListContainer().getChildCount();
        for (int i = 0; i < count; i++) {
            VideoTabPlayer videoItemView = VideoItemViewUtils.getVideoItemView(player.getListContainer().getChildAt(i));
            if (videoItemView == null) {
                continue;
            }
            if (item.equals(videoItemView.getItem())) {
                playItemAt(item, i);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isViewVisible(View c) {
        // Same setting and channel gates as playItemAt, except that a disallowed channel is
        // rejected in every host here.
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return false;
        }
        String chlid = playLogic != null ? playLogic.getChannel() : "";
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(chlid)) {
            return false;
        }
        VideoPlayCell cell = IVideoItemViewKt.findVideoItem(c);
        if (cell == null) {
            return false;
        }
        // The threshold is half the usable height minus the status bar, less extra margins for
        // some states. With usable 2000 and status bar 80, the plain form gives 960.
        // PlayLogicManager.isPlaying is checked before the play state, and any unlisted state
        // returns false.
        int parentOriginHeight = 0;
        if (PlayLogicManager.isPlaying(player.getPlayLogic())) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext()) - PlayerDimens.marginSmall - player.getTopHeaderHeight3() - PlayerDimens.paddingLarge) / 2;
        } else if (player.getPlayState() == 3) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - PlayerDimens.marginSmall - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 6) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 7) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 14) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 19) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 12) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 11) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 9) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 10) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 8) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext())) / 2;
        } else if (player.getPlayState() == 17) {
            parentOriginHeight = (ScreenUtils.getUsableHeight() - ScreenUtils.getStatusBarHeight(player.getContext()) - PlayerDimens.paddingLarge) / 2;
        } else {
            return false;
        }

        int top = cell.getView().getTop();
        int bottom = cell.getView().getBottom();
        // containerHeight is refreshed for this cell before it serves as the overflow tolerance
        // below.
        updatePlayHeight(cell);
        // Adding the cell's top converts the play container's top and bottom into list
        // coordinates; both are 0 when the cell has no play container.
        int titleHeight = cell.getPlayContainerView() == null ? 0 : cell.getPlayContainerView().getTop() + cell.getView().getTop();
        int bottomY = cell.getPlayContainerView() == null ? 0 : cell.getPlayContainerView().getBottom() + cell.getView().getTop();
        // A cell is in view when its bottom is below the threshold and its player bottom lies
        // inside the list, or overflows by less than containerHeight*visibleRatio. It is also in
        // view when its bottom is above the threshold and its player top is positive, or negative
        // by less than that same fraction.
        boolean inreviewport =
                (bottom > parentOriginHeight && (bottomY < player.getListContainer().getBottom() || (bottomY - player.getListContainer().getBottom()) < containerHeight * visibleRatio)) ||
                        (bottom < parentOriginHeight && titleHeight < 0 && (-titleHeight) < (containerHeight * visibleRatio)) ||
                        (bottom < parentOriginHeight && titleHeight > 0);
        // A cell whose bottom equals the threshold exactly matches no branch. A cell above the
        // threshold whose player top is exactly 0 is also reported not visible.
        return inreviewport;
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        if (isPausedForReuse) {
            // The new Exception only captures the caller's stack for the log; visibility changes
            // are dropped while the player is parked.
            LogFacade.warnWithThrowable(TAG, this + "scrollToInVisible after activity pause", new Exception());
        } else {
            super.setVisibleToUser(visible);
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFull, Item item) {
        // Leaving full screen clears isReusing but keeps the item, so onVideoPrepared2 can still
        // replay it.
        isReusing = isFull;
        pendingItem = item;
    }

    @Override
    public int getPlayState() {
        // Always 0 through getDefaultOffset, whatever the player is doing.
        return getDefaultOffset();
    }

    /**
     * True only for the cell at the last data position; with dataCount 10 that is position 9.
     */
    public static Boolean isDataPositionBefore(int dataCount, VideoPlayCell cell) {
        int dataPosition = cell.getDataPosition();
        return dataPosition == (dataCount - 1);
    }

    public int getSpacing() {
        return 2;
    }

    /**
     * top is relative to the list, so this matches the first data row sitting flush at the top
     * while the player's dataPosition is 1.
     */
    private Boolean isTopItemAt(ViewGroup container, VideoPlayCell cell){
        int top = cell.getView().getTop();
        // top 是相对于listview的
        if (top == 0 && player.dataPosition == 1 &&
                cell.getDataPosition() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onAdEnd() {
        // Without a player or an existing callback there is nothing to wrap.
        if (player == null || player.videoInterface2 == null) {
            return;
        }
        // The proxy wraps the current callback rather than replacing it. It reads
        // player.videoInterface2 on every invocation, so it always forwards to whatever that
        // field holds at call time.
        VideoPlayerCallback newCallback = (VideoPlayerCallback) Proxy.newProxyInstance(VideoPlayerCallback.class.getClassLoader(), new Class[]{VideoPlayerCallback.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                // Any method whose name contains "onVideoComplete", overloads included, runs the
                // share-dialog check before being forwarded.
                if (method.getName().contains("onVideoComplete")) {
                    onProxyVideoComplete(PlayerBizTLAutoPlay.this);
                }
                // The call is forwarded to the original callback held in
                // player.videoInterface2, so every method keeps its normal behaviour and
                // onVideoComplete only gains the extra share-dialog check first.
                return com.tencent.qmethod.pandoraex.monitor.o.ʻ(method, player.videoInterface2, objects);
            }
        });
        // Only the video player's listener is replaced and videoInterface2 is left as it was, so
        // the proxy forwards to the original callback and not to itself. Each call to onAdEnd
        // installs a fresh proxy.
        player.videoPlayer.setPlayListener(newCallback);
    }

    /**
     * Static so the anonymous handler can pass the enclosing controller explicitly.
     */
    public static void onProxyVideoComplete(PlayerBizTLAutoPlay mTLPlayController) {
        mTLPlayController.checkShareDialog();
    }

    /**
     * Constant 0 backing getPlayState.
     */
    public final int getDefaultOffset() {
        return 0;
    }

}
