/*
 * Shows a live broadcast as a list row with a subscribe control, an online-viewer count and an
 * inline video that can play on its own. The constructor looks up the child views once.
 * updateLiveStatus binds an item and gives the subscribe view a fetcher, which queries live state
 * through LiveAutoPlayRepository and writes the result back into the item. tryPlayVideo posts a
 * delayed task that puts the video container into its holder and starts playback. removeVideoView
 * cancels that task and detaches the container, and detach, list hide and an end-of-live event all
 * go through it. The row subscribes to RxEventData on attach and clears that subscription on
 * detach, so events reach only attached rows.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.live.datasource.repo.AutoPlayCallback;
import com.tencent.news.live.datasource.repo.LiveAutoPlayRepository;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.event.RxEventData;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.type.AudioTimeListViewItem;
import com.tencent.news.ui.live.BigLiveSubscribeView;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.widget.nb.view.LiveBigVideoContainer;
import com.tencent.news.widget.nb.view.ModuleVideoContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 直播视频列表 view
 */
public class LiveVideoListItemView extends AudioTimeListViewItem implements VideoTabPlayer, VideoPlayable, VideoControllerProvider, VideoModuleController {

    /**
     * Made visible by updateOnlineCount only when the status code is 1 through 6 and the online
     * total is positive; otherwise it is gone.
     */
    public TextView onlineCountView;
    public BigLiveSubscribeView liveSubscribeView;
    // The agree control beside the subscribe view; updateSubscribeView hides it once the live is booked.
    public View agreeRecorder;

    /**
     * Created on the first tryPlayVideo and then reused. It reads this.item when it runs, so a
     * rebind between posting and running plays the newly bound item. removeVideoView passes it to
     * removeCallbacks even before it has been created.
     */
    public Runnable playDelayTask;

    /**
     * Holds the RxEventData subscription made in onAttachedToWindow. It is cleared in
     * onDetachedFromWindow so that a recycled row stops receiving events.
     */
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    public ViewGroup videoContainerHolder;
    /**
     * Built per row in the constructor rather than inflated. It sits outside the layout until
     * addViewToVideoContainer places it into videoContainerHolder.
     */
    public ModuleVideoContainer videoContainer;

    public LiveVideoListItemView(Context context) {
        super(context);
        // container must already be set by super(context), because every lookup here reads from
        // it.
        videoContainerHolder = container.findViewById(ResIds.live_list_item_video_container);
        videoContainer = new LiveBigVideoContainer(getItemContext());
        onlineCountView = container.findViewById(ResIds.online_count_tips);
        liveSubscribeView = container.findViewById(ListResourceIds.big_live_subscribe_view);
        if (onlineCountView != null) {
            FontRenderApplyKt.applyTextFont(onlineCountView);
        }
    }

    /**
     * Reacts only for rows in the om_live channel. The room id comes from the live info for
     * rose-live items, or from the news live info for type-575 articles; for other items it stays
     * null and never matches. When the event key equals the room id and the code is 2, playback is
     * torn down, the item gets status 3 (the value onRoseLiveEnded stores) and the subscribe view
     * is refreshed.
     */
    private void onLiveStatusEvent(RxEventData eventData) {
        if (!"om_live".equals(item.getContextInfo().getChannel())) {
            return;
        }

        String roomId = null;
        if (item.isRoseLive()){
            if (item.getLive_info() != null) {
                roomId = item.getLive_info().room_id;
            }
        } else if (ItemClassifier.isArticleType575(item)) {
            roomId = NewsRoomInfoHelper.getRoomIdString(item.getNewsLiveInfo());
        }
        if (StringUtil.isEqualNonEmpty(roomId, eventData.getKey()) && eventData.getCode() == 2) {
            removeVideoView();
            item.setRoseLiveStatus(String.valueOf(3));
            updateSubscribeView();
        }
    }

    /**
     * Returns Unit so it can serve as the body of the lambda given to setLiveStateFetcher. Each
     * call builds a new repository bound to the item context, which must be a LifecycleOwner or
     * the cast throws. The booked, ready and ended callbacks store 1, 2 and 3 in the item, pass
     * the same number to callback, then refresh the subscribe view. Idle does nothing, and errors
     * call onFail.
     */
    private Unit fetchLiveState(Item item, Function1<? super Integer, Unit> callback, Function0<Unit> onFail) {
        new LiveAutoPlayRepository(new AutoPlayCallback() {
            @Override
            public void onRoseLiveIdle(@NonNull AutoPlayRoseLiveInfo info) {
            }

            @Override
            public void onRoseLiveBooked(@NonNull AutoPlayRoseLiveInfo info) {
                item.setRoseLiveStatus(String.valueOf(1));
                callback.invoke(1);
                updateSubscribeView();
            }

            @Override
            public void onRoseLiveReady(@NonNull AutoPlayRoseLiveInfo info) {
                item.setRoseLiveStatus(String.valueOf(2));
                callback.invoke(2);
                updateSubscribeView();
            }

            @Override
            public void onRoseLiveEnded(@NonNull AutoPlayRoseLiveInfo info) {
                item.setRoseLiveStatus(String.valueOf(3));
                callback.invoke(3);
                updateSubscribeView();
            }

            @Override
            public void onError(@Nullable Throwable error) {
                onFail.invoke();
            }
        }, (LifecycleOwner) getItemContext()).queryLiveData(item);
        return Unit.INSTANCE;
    }

    @Override
    public int getRelativeBottomMargin() {
        return computeRelativeBottom();
    }

    @Override
    public int getRelativeTopMargin() {
        return computeRelativeTop();
    }

    /**
     * Row offset used by the relative margin methods. It is the top of container's parent, or of
     * that parent's parent when that is a ListItemUnderline, so the wrapper's position is
     * measured. It returns 0 when there is no container.
     */
    public final int getTop() {
        int translation = 0;
        if (container != null) {
            View container1 = (View) container.getParent();
            if (container1.getParent() != null && container1.getParent() instanceof ListItemUnderline) {
                translation = ((ListItemUnderline) container1.getParent()).getTop();
            } else {
                translation = container1.getTop();
            }
        }
        return translation;
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.live_video_list_item;
    }

    @Nullable
    @Override
    public TNVideoView getVideoView() {
        return videoContainer.getVideoView();
    }

    @Nullable
    @Override
    public Object getExtraInfo(String key) {
        return null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onAttachedToWindow(viewHolder);
        // Each attach subscribes anew, and the matching detach clears it, so one subscription is
        // held per attachment.
        subscriptionHelper.subscribe(RxEventData.class, eventData -> onLiveStatusEvent(eventData));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onDetachedFromWindow(viewHolder);
        // Cancels any pending play and removes the player before dropping the subscription, so a
        // detached row keeps no queued start.
        removeVideoView();
        subscriptionHelper.clearSubscription();
    }

    @Override
    public void onListHide(RecyclerView listView, String channel) {
        super.onListHide(listView, channel);
        removeVideoView();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        super.onReceiveWriteBackEvent(writeBackEvent);
        // Each write-back kind that the item accepts triggers a full updateLiveStatus rebind; an
        // event that matches several kinds rebinds several times.
        if (ListItemUtils.applyLiveOnlineEvent(item, writeBackEvent)) {
            updateLiveStatus(item);
        }
        if (ListItemUtils.applyLiveStatusEvent(item, writeBackEvent)) {
            updateLiveStatus(item);
        }
        if (ListItemUtils.applyLiveSubscribeEvent(item, writeBackEvent)) {
            updateLiveStatus(item);
        }
    }

    @Override
    public void setEnablePlayBtn(boolean enable) {

    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    public boolean playVideo(boolean play) {
        // The play flag is not read. This always goes through tryPlayVideo and reports whether a
        // start was scheduled.
        return tryPlayVideo(item);
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Override
    public void onCpError(boolean isLive, Item item, String cpName, int initDelay, int errorCode, boolean playKernelError, View.OnClickListener retryListener, View.OnClickListener errorTextRetryListener, View.OnClickListener chooseQualityListener, View.OnClickListener chooseDefinitionQuality) {
        CpErrorCallbackKt.dispatchCpError(this, isLive, item, cpName, initDelay, errorCode, playKernelError, retryListener, errorTextRetryListener, chooseQualityListener, chooseDefinitionQuality);
    }

    @Override
    public void updateLiveStatus(Item item) {
        // The fetcher captures the item argument, while updateSubscribeView and updateOnlineCount
        // read the bound field item.
        if (liveSubscribeView != null) {
            liveSubscribeView.setData(item);
            liveSubscribeView.setLiveStateFetcher((callback, onFail) -> fetchLiveState(item, callback, onFail));
        }
        updateSubscribeView();
        updateOnlineCount();
    }

    @Nullable
    @Override
    public VideoModuleController getVideoController() {
        return this;
    }

    @Override
    public void onStatusChanged(int status) {
        VideoTabPlaybackUtils.seekTo(this, status);
    }

    @Override
    public void onVideoStart() {
        VideoTabPlaybackUtils.stopPlayback(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    @Override
    public void onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoStop(int code, int currentPosition, String eventId) {
        VideoTabPlaybackUtils.reportEvent(this, code, currentPosition, eventId);
    }

    @Override
    public void onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onVideoComplete(boolean completed) {
        VideoTabPlaybackUtils.setMuted(this, completed);
    }

    @Override
    public void release() {
        if (videoContainer != null) {
            videoContainer.getVideoFrame();
        }
    }

    @Override
    public void setVideoStateListener(ModuleVideoContainer.CaptureListener listener) {
        if (videoContainer != null) {
            videoContainer.setCaptureListener(listener);
        }
    }

    /**
     * Returns true only when the page is showing, canAutoPlay allows it and the container is not
     * already playing this item. In that case any existing player is removed, the channel and
     * cover are set, and the start is posted 200 ms later on the task dispatcher. A
     * removeVideoView within that window cancels it.
     */
    public final boolean tryPlayVideo(Item item) {
        if (!isItemPageShowing()) {
            return false;
        }
        if (!canAutoPlay(item)) {
            return false;
        }
        if (videoContainer.isPlaying(item)) {
            return false;
        }

        // Removes any earlier queued start and attached player first, so at most one start stays
        // queued for this row.
        removeVideoView();
        videoContainer.setChannel(channelId);
        videoContainer.setCover(item);

        if (playDelayTask == null) {
            playDelayTask = new Runnable() {
                @Override
                public void run() {
                    addViewToVideoContainer(videoContainer);
                    // the task is reused, so it plays whatever item is bound at run time
                    videoContainer.attach(null, LiveVideoListItemView.this.item)
                            .playVideo(LiveVideoListItemView.this.item, false);
                }
            };
        }
        TaskBridge.getDispatcher().postDelayed(playDelayTask, 200L);
        return true;
    }

    /**
     * Cancels the pending play task, removes the container from whatever parent holds it, and
     * detaches it. It is called on detach, on list hide, on the end-of-live event and before each
     * new play.
     */
    public final void removeVideoView() {
        TaskBridge.getDispatcher().removeCallbacks(playDelayTask);
        if (videoContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
        }
        videoContainer.detach();
    }

    /**
     * Auto-play needs a non-null item that is video-like or a type-575 article, the remote switch
     * turned on, and the container reporting isNeedPlay for that item.
     */
    public final boolean canAutoPlay(Item item) {
        boolean enableAutoPlay = item != null
                && (ListItemUtils.isVideoLike(item) || ItemClassifier.isArticleType575(item))
                && RemoteValues.isRoseLiveTlAutoPlay();
        if (videoContainer.isNeedPlay(item)) {
            return enableAutoPlay;
        }
        return false;
    }

    public final void updateOnlineCount() {
        LiveInfo liveInfo = item.getLive_info();
        int status = ListItemUtils.getLiveStatusCode(item);
        // For example, status 2 with an online total of 12000 shows the formatted total followed
        // by getWatchLabelMap().get(2). A total of 0, a status outside 1..6 or missing live info
        // hides the view.
        if (liveInfo != null && status >= 1 && status <= 6
                && liveInfo.getOnline_total() > 0L) {
            ViewUtils.setTextValue(onlineCountView, StringUtil.formatLongWithUnitOrZero(liveInfo.getOnline_total()) + ListItemUtils.getWatchLabelMap().get(status));
            ViewUtils.setVisibleOrGone(onlineCountView, true);
        } else {
            ViewUtils.setVisibleOrGone(onlineCountView, false);
        }
    }

    public final int computeRelativeTop() {
        // Top also adds videoContainerHolder's and container's own tops. Bottom adds
        // videoContainerHolder's bottom and container's top, so both are measured from the same row origin.
        return getTop() + videoContainerHolder.getTop() + container.getTop();
    }

    public final int computeRelativeBottom() {
        return getTop() + videoContainerHolder.getBottom() + container.getTop();
    }

    /**
     * Sizes the player to the holder's measured pixels. Before layout, when the width or height is
     * still 0, it falls back to -1 by -1, which is MATCH_PARENT in both directions.
     */
    public final void addViewToVideoContainer(View view) {
        int width = videoContainerHolder.getWidth();
        int height = videoContainerHolder.getHeight();
        if (width > 0 && height > 0) {
            ViewUtils.addViewWithParams(videoContainerHolder, view, new ViewGroup.LayoutParams(width, height));
        } else {
            ViewUtils.addViewWithParams(videoContainerHolder, view, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * Runs the superclass status binding first. Then, only when the subscribe view exists and is
     * not GONE, it hides agreeRecorder if the item's status parses to 1, the value
     * onRoseLiveBooked stores. A missing or non-numeric status parses to 0 and changes nothing.
     */
    public final void updateSubscribeView() {
        super.updateLiveStatus(item);
        if (liveSubscribeView == null || liveSubscribeView.getVisibility() == View.GONE) {
            return;
        }
        if (StringUtil.parseIntOrZero(item.getRoseLiveStatus()) == 1) {
            if (agreeRecorder != null) {
                agreeRecorder.setVisibility(View.GONE);
            }
        }
    }
}
