package com.tencent.news.kkvideo.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.VideoLayoutProvider;
import com.tencent.news.kkvideo.danmu.VideoDanmuPresenter;
import com.tencent.news.kkvideo.detail.collection.SubPageCallback;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.exp.ProgressListenerRegistry;
import com.tencent.news.kkvideo.playlogic.FeedVideoPlayLogic2;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.VideoTabFullscreenPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabItemHolder;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.widget.SkipAdWidget;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.VideoPlayerHost;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.common.LiveVideoListItemView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.AppEnvironment;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.VideoPlayController;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.list.cell.CellMarker;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.utils.VideoParamEmptyError;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.videointerface.VideoStateListener;
import rx.functions.Func0;

@TargetApi(14)
public class DetailLayout implements
        KkVideoItemSource, SnapshotProvider, TouchInterceptor, PlayCountCache.DataListener, PlayControl, TipsViewHost,
        PlayStateFlagListener, VideoInterceptor, DarkDetailEnterListener, DarkDetailExitListener, ItemReplaceListener,
        VideoPlayer, InterceptorCallback {

    /**
     * 视频大小播放规则
     */
    public VideoLayoutProvider mPlayBackConfig;

    public Context mContext;

    /**
     * 视频播放器
     */
    public VideoPlayController mVideoPlayer;

    @Nullable
    public VideoDanmuPresenter mDanmuManager;

    /**
     * 播放状态
     */
    public int playState;

    /**
     * 播放视频的cell
     */
    @Nullable
    public VideoTabPlayer cell;

    /**
     * 正在播放的子cell
     */
    public VideoTabPlayer currentController;

    public Item                   currentItem;
    public Func0<Boolean>         canPlayCondition;
    public VideoParams            videoParams;
    public int                    dataPosition;
    public boolean                isDetached;
    public boolean                autoPlayPending;
    public boolean                forceKeyHandling;

    public boolean         autoPlay;
    public DelayedPlayTask delayedPlayTask;
    public int             currentPlayIndex;
    public int             lastPlayIndex;

    public VideoStateListener    videoInterface;
    public VideoPlayerCallback   videoInterface2;
    public PlayerAnim            ownerListener;
    @Nullable
    public PlayerSwitchListener  overlayHolder;
    public TouchEventBinder      behaviorHolder;
    public ActionBehavior        controlStateHolder;
    public SubPageCallback       collectionHelper;
    public ToggleListener        playerInterface;
    public TNVideoView           videoView;

    @Nullable
    public VideoUiManager playerHost;
    public VideoPlayLogic        playLogic;
    @Nullable
    public PlayerAttachBehavior attachBehavior;
    public ProgressListenerRegistry    playExperiment;

    public VideoPlayerWrapper controlLayer;
    public SkipAdWidget skipAdWidget;

    public ShareDialogController mShareController;

    public void setDetached(boolean detached) {
        this.isDetached = detached;
    }

    public void setListPosition(int position) {
        this.currentPlayIndex = position;
    }

    public void setPageIndex(int position) {
        this.lastPlayIndex = position;
    }

    public void setPlayerListener(TouchEventBinder listener) {
        this.behaviorHolder = listener;
        this.controlStateHolder.setActive(listener != null);
    }

    public void setPlayBtnEnabled(boolean ena) {
        if (cell != null) {
            cell.setEnablePlayBtn(ena);
        }
    }

    @Override
    public void pause() {
        PlayLogicCallback playController = getPlayController();
        if (playController != null) {
            playController.onPageDestroy();
        }
    }

    public void setForbidScrollStateHandler(Func0<Boolean> condition) {
        this.canPlayCondition = condition;
    }

    public void setPlayerInterfaceListener(VideoStateListener listener) {
        this.videoInterface = listener;
    }

    public void setVideoView(TNVideoView view) {
        this.videoView = view;
    }

    public void setPlayData(VideoPlayInfo data) {
        LogFacade.w("VideoPageLogic", "setPlayData: " + data);
        setPlayCell(data.videoTab);
        currentItem = data.item;
        autoPlay = data.autoPlay;
        setDataPosition(data.position);
        // Only states 0 and 2 are handled as visible; the position is passed to setPlayerVolume
        // only when data.isReplay is set.
        if (playState == 2 || playState == 0) {
            if (data.isReplay) {
                setPlayerVolume(data.position);
            }
        } else if (playState == -1) {
            if (dataPosition == -2) {
                playState = 0;
                setPlayLogicLocked(false);
            }
        } else {
            setPlayLogicLocked(false);
        }

        // A null item does not stop the call; it is logged and reported, and playback below still
        // goes ahead with a null item, so later steps must accept null.
        if (currentItem == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("visibleWhere = ")
                    .append(playState)
                    .append(", data.item = ")
                    .append(data.item)
                    .append(", data.pos = ")
                    .append(data.position)
                    .append(", data.auto = ")
                    .append(data.isReplay)
                    .append(", dataPosition = ")
                    .append(dataPosition);
            if (AppEnvironment.isDebug()) {
                ToastHelper2.getInstance().showToast("[DEBUG] init player params empty! " + builder.toString(), Toast.LENGTH_SHORT);
            }
            LogFacade.e("VideoPageLogic", "init player params item is empty: " + builder);
            AppEnvironment.getErrorReporter().report(new VideoParamEmptyError(builder.toString()));
        }

        if (VideoPipManager.canEnterPip(currentItem)) {
            VideoPipManager.setLiveProviderKey();
        }

        // A null item is looked up with an empty id, so the recycler is still queried rather than
        // skipped.
        KmmBaseFeedsItem feedsItem = currentItem;
        final VideoPlayer newPlayer = PlayerRecycler.getProviderAccepting(
                "provider_key_live",
                feedsItem == null ? "" : feedsItem.getId(), VideoPlayer::freePlayer);
        // No player from the recycler gives a null holder, which is still passed to
        // bindVideoHolder.
        final VideoPlayerHolder playerHolder =
                newPlayer == null ? null : newPlayer.detachPlayer(17);

        boolean shouldContinuePlay = false;
        // The holder must be bound before playVideo so resumeDefault can decide whether the new
        // playback continues from the recycled player; attachDefault runs only after playVideo.
        if (attachBehavior != null) {
            attachBehavior.bindVideoHolder(playerHolder);
            shouldContinuePlay = attachBehavior.resumeDefault();
        }

        // 设置跳过广告
        skipAdWidget.bindData(data.item);

        playVideo(currentItem, data.channelId, data.sourceType, data.sourceId, data.autoPlay, data.isAutoPlay(), shouldContinuePlay, data.getExtras());
        if (attachBehavior != null) {
            attachBehavior.attachDefault();
        }
        updateVisibility();
        // The host gets this player as its play listener only when the context is a
        // MainActivityHost and a player exists.
        if (mContext instanceof MainActivityHost && mVideoPlayer != null) {
            VideoPlayerHost mainHomeMgr = ((MainActivityHost) mContext).getMainHomeMgr();
            if (mainHomeMgr != null) {
                mainHomeMgr.setVideoPlayListener(mVideoPlayer);
            }
        }
        if (mDanmuManager != null) {
            mDanmuManager.setItem(currentItem, getChannelId());
        }
    }

    /**
     * A non-null cell always clears the sub-cell controller first, so a stale child cannot keep
     * playing.
     */
    public void setPlayCell(VideoTabPlayer cell) {
        if (cell != null) {
            this.currentController = null;
        }
        // Switching to a different cell while a cell is bound and not in fullscreen goes through
        // setCommunicator instead of a plain assignment; a null cell, the first cell, the same
        // cell or fullscreen mode assigns the field directly.
        if (cell != null && this.cell != null && this.cell != cell && !isFullScreen()) {
            setCommunicator(cell);
        } else {
            this.cell = cell;
        }
    }

    /**
     * Only live list items and fullscreen players become the current sub-cell controller; any
     * other playable, including null, clears it.
     */
    public void setCurrentController(VideoPlayable playable) {
        if (playable instanceof LiveVideoListItemView) {
            this.currentController = (VideoTabPlayer) playable;
        } else if (playable instanceof VideoTabFullscreenPlayer) {
            this.currentController = (VideoTabPlayer) playable;
        } else {
            this.currentController = null;
        }
    }

    /**
     * Muting clears the player and rebinds the current cell; unmuting moves playback to the list
     * item view.
     */
    @Override
    public void onMuteChanged(boolean muted) {
        if (muted) {
            playLogic.clearPlayer();
            applyItemConfig(this.cell);
        } else {
            // Cells marked with CellMarker stay bound when unmuted; all others are cleared first.
            if (!(cell instanceof CellMarker)) {
                setPlayCell(null);
            }
            VideoTabPlayer content = findListItemView(true);
            // If the item view is not laid out yet, binding waits for a global layout pass; the
            // listener removes itself only after it finds the view, so it keeps firing on every
            // layout until then.
            if (content == null) {
                // 列表项尚未布局完成，等布局后再绑定
                getListContainer().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        VideoTabPlayer content = DetailLayout.this.findListItemView(true);
                        if (content != null) {
                            DetailLayout.this.setCommunicator(content);
                            DetailLayout.this.applyItemConfig(content);
                            DetailLayout.this.getListContainer().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            } else {
                setCommunicator(content);
                applyItemConfig(content);
            }
            // playNext and reset run right away, even when the view binding above is still waiting
            // for layout.
            playLogic.playNext();
            reset();
        }
    }

    public final void setPauseState(boolean pauseState) {
        PlayLogicCallback playController = getPlayController();
        if (playController != null) {
            playController.setInBackground(pauseState);
        }
    }

    public void resume() {
        PlayLogicCallback playController = getPlayController();
        if (playController != null) {
            playController.onAdEnd();
        }
    }

    public void attachViewHolder() {
        mVideoPlayer.setPlayListener(videoInterface2);
    }

    public void setFullScreenMode(boolean fullscreen) {
        setPlayLogicLocked(fullscreen);
    }

    public void setScrollCallback(PlayerAnim listener) {
        this.ownerListener = listener;
    }

    /**
     * Suspending hides the title and sets autoPlayPending, which refreshTitle checks, so the title
     * stays hidden until resumed.
     */
    public void setSuspended(boolean suspend) {
        if (mVideoPlayer == null) return;
        if (suspend) {
            autoPlayPending = true;
            updateTitle("");
        } else {
            autoPlayPending = false;
            refreshTitle();
        }
    }

    /**
     * A title is shown only when the text is non-empty, nothing is pending, the player state is
     * 3001 and the play logic is muted; otherwise it is cleared.
     */
    public void refreshTitle(String text) {
        if (mVideoPlayer == null || controlLayer == null) return;
        boolean isPlaying = mVideoPlayer.getState() == 3001;
        if (!StringUtil.isEmpty(text) && !autoPlayPending && isPlaying
                && getPlayLogic() != null  && getPlayLogic().isMute()) {
            updateTitle(text);
        } else {
            updateTitle("");
        }
    }

    public void updateTitle(String title) {
        if (controlLayer != null) {
            controlLayer.getVideoView().setVideoTitle(title);
        }
    }

    public void setVideoSize(@DimenRes int width, @DimenRes int height) {
        if (playerHost != null) {
            playerHost.setMarginRes(width, height);
        }
    }

    public void setDataPosition(int position) {
        this.dataPosition = position;
    }

    public void setWindowVisible(boolean visible) {
        if (mVideoPlayer != null) {
            mVideoPlayer.getVideoUi().setAdMode(visible);
        }
    }

    public void setMuteClickListener(View.OnClickListener listener) {
        if (controlLayer != null) {
            controlLayer.getVideoView().setMuteClickCallBack(listener);
        }
    }

    public void setOnMuteListener2(ToggleListener listener) {
        if (controlLayer != null) {
            controlLayer.getVideoView().setOnMuteListener(listener);
        }
    }

    public void updatePageType(String pageType, boolean eliminateErrorTip) {
        if (videoParams != null) {
            videoParams.setPageType(pageType);
            if (eliminateErrorTip && controlLayer != null) {
                controlLayer.getVideoView().resetView();
            }
        }
    }

    public void setCollectionListener(SubPageCallback listener) {
        this.collectionHelper = listener;
    }

    /**
     * Only one delayed task exists; a repeat call cancels the queued run and reuses the task with
     * the new flag, so rapid calls collapse into one run 200 ms after the last call.
     */
    public final void postDelayedTask(boolean enable) {
        if (delayedPlayTask == null) {
            delayedPlayTask = new DelayedPlayTask(mContext, enable);
        } else {
            TaskBridge.getInstance().cancel(delayedPlayTask);
            delayedPlayTask.enable = enable;
        }
        TaskBridge.getInstance().postDelayed(delayedPlayTask, 200L);
    }

    public final void prepareShare(Item item) {
        if (mShareController != null && mContext != null && item != null) {
            mShareController.init(mContext, item, item.getPageJumpType());
            String videoKey = VideoItemUtils.getVideoKey(item);
            String[] thumbUrls = ShareThumbUtils.getThumbUrls(item, null);
            mShareController.setPrimaryImages(thumbUrls);
            mShareController.setSecondaryImages(thumbUrls);
            mShareController.setShareData(videoKey, null, item, item.getPageJumpType(), getChannelId(), null);
        }
    }

    /**
     * The layout provider is told whether playState is 0 before it is handed to the player.
     */
    public final void updatePlayConfig() {
        PlayLogicCallback playController = getPlayController();
        mPlayBackConfig.setVisibleInList(playState == 0);
        mVideoPlayer.setLayoutProvider(mPlayBackConfig);
        // The axis comes from the play controller when there is one; otherwise it is computed from
        // the current item.
        if (playController != null) {
            mVideoPlayer.setXYaxis(playController.getXYaxis(currentItem));
        } else {
            mVideoPlayer.setXYaxis(computeXYaxis(currentItem));
        }
    }

    /**
     * Entering state 0 also pushes player state 3001, which is the same state refreshTitle treats
     * as playing.
     */
    public void setPlayState(int state) {
        this.playState = state;
        if (state == 0) {
            mVideoPlayer.updateState(3001);
        }
    }

    /**
     * False unless the context holds a share dialog and that dialog is showing.
     */
    public boolean isShareDialogShowing() {
        return getContext() instanceof ShareDialogHolder
                && ((ShareDialogHolder) getContext()).getShareDialog() != null
                ? ((ShareDialogHolder) getContext()).getShareDialog().isShowing() : false;
    }

    /**
     * True only with FeedVideoPlayLogic2, when the holder's item id, the playing id and the
     * current item id are all non-empty and equal; any other play logic gives false.
     */
    public final boolean isPlayingCurrentItem() {
        VideoPlayLogic logic = playLogic;
        boolean samePlaying = false;
        if (logic instanceof FeedVideoPlayLogic2) {
            FeedVideoPlayLogic2 feedLogic = (FeedVideoPlayLogic2) logic;
            VideoTabItemHolder holder = feedLogic.getCurrentHolder();
            if (holder == null) {
                return false;
            }
            KmmBaseFeedsItem item = holder.getItem();
            String holderItemId = item == null ? "" : item.getId();
            String playingItemId = feedLogic.getPlayingItemId();
            if (!TextUtils.isEmpty(playingItemId) && playingItemId.equals(holderItemId)) {
                if (currentItem != null && !StringUtil.isEmpty(currentItem.getId())
                        && currentItem.getId().equals(feedLogic.getPlayingItemId())) {
                    samePlaying = true;
                }
            }
        }
        return samePlaying;
    }

    public void updateOutputMute(boolean deRegister) {
        applyOutputMute(deRegister, false);
    }

    /**
     * forceKeyHandling follows only outOfRange, not rejectBGPlay.
     */
    public void applyOutputMute(boolean outOfRange, boolean rejectBGPlay) {
        forceKeyHandling = outOfRange;
        // Either flag forces a hard mute and also marks the view as muted.
        if (outOfRange || rejectBGPlay) {
            mVideoPlayer.muteOutput();
            controlLayer.getVideoView().setMuted(true);
        } else {
            mVideoPlayer.setOutputMute(outOfRange);
        }
    }
}
