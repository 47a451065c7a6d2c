package com.tencent.news.kkvideo.player;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.KkVideoActionHelper;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.VideoLayoutProvider;
import com.tencent.news.kkvideo.player.exp.ProgressListenerRegistry;
import com.tencent.news.kkvideo.utils.VideoDataNotifier;
import com.tencent.news.kkvideo.videotab.VideoStatusListener;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.widget.PlayerWidget;
import com.tencent.news.res.R;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.common.SnapshotHelper;
import com.tencent.news.ui.listitem.common.SnapshotHost;
import com.tencent.news.ui.view.ListCoverView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.ui.view.detail.DetailPlayStats;
import com.tencent.news.utils.AppGlobals;
import com.tencent.news.utils.DebugUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.tip.TipsToast;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.MuteStateHelper;
import com.tencent.news.video.PlayerProviderRegistry;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayController;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.DetachedPlayer;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.playlogic.behavior.VideoViewBehavior;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.utils.DetailItemTracker;
import com.tencent.news.video.utils.VideoTipsUtils;
import com.tencent.news.kkvideo.player.ActionBehavior;
import com.tencent.news.video.videointerface.IFeedbackPresenter;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsHelper;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.renews.network.netstatus.NetStatusUtil;
import rx.functions.Func0;

/**
 * Player host for a video detail page, which delegates most playback calls to videoPlayer. Every
 * method first asks PatchRedirectCenter for a redirector under class id 11117 and the method's own
 * short index. When one exists, the redirector handles the whole call and the local body is
 * skipped.
 */
@TargetApi(14)
public class DetailLayout implements
        KkVideoItemSource,
        SnapshotProvider,
        TouchInterceptor,
        VideoDataNotifier.DataListener,
        PlayControl,
        TipsViewHost,
        PlayStateFlagListener,
        VideoInterceptor,
        CoverSelectorAdapter,
        ExitAnimListener,
        ItemReplaceListener,
        VideoPlayer,
        InterceptorCallback {

    @Nullable
    public VideoTabPlayer cell;
    public boolean autoPlay;
    public Func0<Boolean> canPlayCondition;
    // set on key down, consumed by the matching key up
    public boolean keyDownPending;
    public boolean initialized;
    public ListCoverView listCoverView;
    public CoverView coverView;
    public ActionBehavior controlStateHolder;
    public VideoPlayLogic playLogic;
    public VideoTabPlayer currentController;
    public VideoPlayerWrapper controlLayerHolder;
    public VideoPlayController videoPlayer;
    public TNVideoView videoView;
    // the video view currently shown for the cell
    @Nullable
    public TNVideoView currentVideoView;
    public Item currentItem;
    public TNVideoView secondVideoView;
    public VideoViewBehavior videoBehavior;
    public PlayerWidget playerWidget;
    public VideoParams videoParams;
    public VideoLayoutProvider playBackConfig;
    public ContextInfoHolder infoHolder;
    public boolean seekable;
    public boolean hasStartedPlay;
    // listeners kept until the player's progress controller is available
    public ProgressListenerRegistry progressRegistry;
    public IFeedbackPresenter feedbackPresenter;
    public boolean adMode;
    public boolean forceKeyHandling;
    public Context context;
    public ShareDialogController shareHelper;

    public static void dispatchVideoPause(VideoStatusListener videoStatusListener) {
        // Both the id pair (11117, 285) and the index passed to redirect must match this method,
        // or a patch would attach to the wrong method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 285);
        if (redirector != null) {
            redirector.redirect((short) 285, videoStatusListener);
            return;
        }
        videoStatusListener.onVideoPause();
    }

    public static void dispatchStatusChanged(int mode, VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 284);
        if (redirector != null) {
            redirector.redirect((short) 284, new Object[]{Integer.valueOf(mode), videoStatusListener});
            return;
        }
        videoStatusListener.onStatusChanged(mode);
    }

    public static void dispatchVideoStop(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 282);
        if (redirector != null) {
            redirector.redirect((short) 282, videoStatusListener);
            return;
        }
        // Listeners receive zero positions and an empty string here, so they must not treat those
        // values as a real stop position.
        videoStatusListener.onVideoStop(0, 0, "");
    }

    private Boolean canPlayItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 292);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 292, this, item);
        }
        // Throws NullPointerException if playLogic has not been set yet.
        return playLogic.canPlay(item);
    }

    @Override
    public boolean attachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 199);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 199, this, baseNetworkTipsView);
        }
        // Returns false with no player, so callers can tell the tips view was not attached.
        return this.videoPlayer != null && this.videoPlayer.attachTipsView(baseNetworkTipsView);
    }

    @Override
    public DetachedPlayer detachPlayer(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 268);
        if (redirector != null) {
            return (DetachedPlayer) redirector.redirect((short) 268, this, i);
        }
        // Without a player there is nothing to detach, so callers must handle a null result.
        if (this.videoPlayer == null) {
            return null;
        }
        return this.videoPlayer.detachPlayer(i);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 200);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 200, this, baseNetworkTipsView);
        }
        return this.videoPlayer != null && this.videoPlayer.detachTipsView(baseNetworkTipsView);
    }

    @Override
    public void freePlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 267);
        if (redirector == null) {
            if (this.videoPlayer != null) {
                this.videoPlayer.freePlayer();
            }
        } else {
            redirector.redirect((short) 267, this);
        }
    }

    @Override
    public void frozenPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 266);
        if (redirector == null) {
            if (this.videoPlayer != null) {
                this.videoPlayer.frozenPlayer();
            }
        } else {
            redirector.redirect((short) 266, this);
        }
    }

    @Override
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 20);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 20, this);
        }
        return this.context;
    }

    @Override
    public Item getCurrentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 202);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 202, this);
        }
        return this.currentItem;
    }

    @Override
    public int getPlayerStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 271);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 271, this);
        }
        if (this.videoPlayer != null) {
            return this.videoPlayer.getPlayerStatus();
        }
        // Reports 0 when no player exists.
        return 0;
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 51);
        if (redirector == null) {
            // A controller that can snapshot itself takes priority. The result arrives
            // asynchronously through onSnapshotReady, which is why the callback is set before
            // capture starts.
            if (this.currentController instanceof SnapshotHost) {
                SnapshotHelper snapshotHelper = ((SnapshotHost) this.currentController).getSnapshotHelper();
                if (snapshotHelper != null) {
                    snapshotHelper.setCallback(bitmap -> onSnapshotReady(bitmap));
                    snapshotHelper.capture();
                }
            } else {
                VideoPlayController videoPlayController = this.videoPlayer;
                if (videoPlayController != null) {
                    videoPlayController.captureVideoFrame();
                }
            }
        } else {
            redirector.redirect((short) 51, this);
        }
    }

    @Override
    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 272);
        if (redirector != null) {
            return (String) redirector.redirect((short) 272, this);
        }
        if (this.videoPlayer != null) {
            return this.videoPlayer.getCurrentVid();
        }
        // Returns an empty string rather than null when there is no player, so callers can compare
        // it without a null check.
        return "";
    }

    @Override
    public boolean isFrozen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 265);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 265, this);
        }
        return this.videoPlayer != null && this.videoPlayer.isFrozen();
    }

    @Override
    public boolean isFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 146);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 146, this);
        }
        // The player reports full screen as view state 3002. Any other state, or having no player,
        // counts as not full screen.
        return this.videoPlayer != null && this.videoPlayer.getViewState() == 3002;
    }

    @Override
    public boolean isInitialized() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return this.initialized;
    }

    @Override
    public boolean isPaused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 118);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 118, this);
        }
        return this.videoPlayer != null && this.videoPlayer.isPaused();
    }

    @Override
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 117);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 117, this);
        }
        return this.videoPlayer != null && this.videoPlayer.isPlaying();
    }

    @Override
    public void onDataUpdated(String str, String str2, int i, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 229);
        if (redirector != null) 
            redirector.redirect((short) 229, this, str, str2, Integer.valueOf(i), obj);
        else if (videoParams != null && currentItem != null && TextUtils.equals(currentItem.getVideoVid(), str)) {
            switch (i) {
                case 0:
                    videoParams.updateBottomLayer(videoParams.getPlayCount());
                    break;
                case 1:
                    videoParams.updateBottomLayer(String.valueOf(obj));
                    // Unlike the videoParams checks above, this line assumes controlLayerHolder is
                    // non-null.
                    controlLayerHolder.getVideoView().setSubTitle(String.valueOf(obj));
                    break;
            }
        }
    }

    @Override
    public void onEnterDarkDetailPageAnimStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this);
        } else {
            // Playback is unsuspended before the screen-mode switch, so the player can keep
            // rendering during the enter animation.
            setSuspended(false);
            if (this.videoPlayer != null) {
                this.videoPlayer.onScreenModeChanged(1, true, true, isMuted(), isNormalPlayLogic());
            }
            onPlayStart();
        }
    }

    @Override
    public void onEnterDarkDetailPageAnimStop(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 240);
        if (redirector != null) {
            redirector.redirect((short) 240, this, z);
            return;
        }
        // Once the animation ends, the layout is suspended again, and playback is resumed or
        // started if it is not already running.
        setSuspended(true);
        if (!isPlaying()) {
            // When z is true, the network is checked first. With no network, the user gets a toast
            // and the player is stopped instead of started. With a network, the confirmation
            // dialog must be accepted first, unless the user has already confirmed it.
            if (z) {
                if (VideoTipsUtils.isNetworkAvailable()) {
                    boolean confirmed = NetworkTipsHelper.hasConfirmed();
                    if (!confirmed) {
                        confirmed = new NetworkTipsHelper.Builder(context).setPlayer(this).setListener(this).setVid(this.videoParams == null ? "" : this.videoParams.getVid()).show();
                    }
                    if (confirmed) {
                        if (isPaused()) {
                            resumeIfPaused();
                        } else {
                            playVideo();
                        }
                    }
                } else {
                    VideoTipsUtils.showToast(this.context.getResources().getString(R.string.network_unavailable));
                    if (this.videoPlayer != null) {
                        this.videoPlayer.stop();
                    }
                }
            } else if (isPaused()) {
                resumeIfPaused();
            } else {
                playVideo();
            }
        }
        // A true z leaves the player in mode 0. Otherwise the player stays in mode 1, and the
        // current item is marked read.
        if (z) {
            if (this.videoPlayer != null) {
                this.videoPlayer.onScreenModeChanged(0, false, false, isMuted(), isNormalPlayLogic());
            }
        } else {
            if (this.videoPlayer != null) {
                this.videoPlayer.onScreenModeChanged(1, true, false, isMuted(), isNormalPlayLogic());
            }
            // Special play logic caches the item id and broadcasts the whole item as serializable
            // under "action_video_item_read". Other logic sends a parcelable to a per-channel
            // action, so receivers must register with the matching channel suffix.
            if (isSpecialPlayLogic()) {
                KkVideoActionHelper.cacheItemId(this.currentItem);
                Intent intent = new Intent();
                intent.setAction("action_video_item_read");
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.tencent.news.detail", this.currentItem);
                intent.putExtras(bundle);
                BroadcastUtil.sendBroadcastSafely(AppGlobals.getApplication().getApplicationContext(), intent);
            } else {
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                intent2.setAction("news_had_read_broadcast" + getChannelId());
                bundle2.putParcelable("news_id", this.currentItem);
                intent2.putExtras(bundle2);
                BroadcastUtil.sendBroadcastSafely(AppGlobals.getApplication().getApplicationContext(), intent2);
            }
            // Ad mode is cleared while the detail page is shown. onExitDarkDetailPageAnimStop
            // restores it from adMode.
            if (this.controlLayerHolder != null) {
                this.controlLayerHolder.getVideoView().setAdMode(false);
                if (getCurrentItem() != null) {
                    DetailItemTracker.INSTANCE.mark(getCurrentItem().getId());
                }
                refreshTitle();
            }
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 241);
        if (redirector != null) {
            redirector.redirect((short) 241, this);
        } else {
            if (this.videoPlayer != null) {
                // Unlike the enter path, this path does not unsuspend when there is no player.
                // onPlayStart still runs in either case.
                setSuspended(false);
                this.videoPlayer.onScreenModeChanged(1, false, true, isMuted(), isNormalPlayLogic());
            }
            onPlayStart();
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 242);
        if (redirector != null) {
            redirector.redirect((short) 242, this, z);
            return;
        }
        if (this.videoPlayer != null) {
            setSuspended(true);
            this.videoPlayer.onScreenModeChanged(1, false, false, isMuted(), isNormalPlayLogic());
            // Restores the ad mode that was cleared on entering the detail page. This assumes
            // controlLayerHolder is non-null whenever videoPlayer is.
            this.controlLayerHolder.getVideoView().setAdMode(this.adMode);
            DetailItemTracker.INSTANCE.clear();
            refreshTitle();
        }
        // onPlayEnd runs even when there is no player, matching onPlayStart in
        // onExitDarkDetailPageAnimStart.
        onPlayEnd();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 168);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 168, this, i, keyEvent);
        }
        // The flag is set before the null check, so a later key up is still treated as paired even
        // when no player exists.
        this.keyDownPending = true;
        if (this.videoPlayer == null) {
            return false;
        }
        // volume keys unmute a muted player
        if (i == 24 || i == 25) {
            // A volume key unmutes only when forceKeyHandling is set, or when the play logic's
            // seek position is 100 and the player is muted. Even then, output must actually be
            // muted before the mute change is posted.
            if (this.forceKeyHandling || (getPlayLogic() != null && getPlayLogic().getSeekPosition() == 100 && isMuted())) {
                if (this.videoPlayer.isOutputMute()) {
                    MuteStateHelper.postMuteChange(true);
                    setMuted(false);
                }
            }
        }
        boolean onKeyDown = this.videoPlayer.onKeyDown(i, keyEvent);

        // Resuming runs 10 ms later, on a posted task, so the player's own key handling finishes
        // first.
        TaskBridge.get().postDelayed(new Runnable() {
            {
                // The anonymous Runnable has its own patch class id, 11105, separate from this
                // class.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11105, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailLayout.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11105, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                DetailLayout.resumeVideo(DetailLayout.this);
            }
        }, 10L);
        return onKeyDown;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 169);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 169, this, i, keyEvent);
        }
        // A key up with no matching key down is consumed and returns true, so it never reaches the
        // player.
        if (!this.keyDownPending) {
            return true;
        }
        this.keyDownPending = false;
        // Only the first back-key release is handled here: action 1 is ACTION_UP, key 4 is BACK,
        // and a repeat count of 0 means it is not a repeat. An open share dialog takes the back
        // press before the player does.
        if (keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
            if (this.shareHelper != null && this.shareHelper.isShowing()) {
                this.shareHelper.dismiss();
                return true;
            } else if (this.videoPlayer == null) {
                return false;
            } else {
                return this.videoPlayer.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void startPlay(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, z);
        } else if (isAttached()) {
            if (this.videoPlayer != null) {
                this.videoPlayer.setOutputMute(isMuted());
            }
        } else {
            // Mute is cleared when z is true or on Wi-Fi. After that, when z is false, the player
            // is sized, and autoplay under detail play logic mutes it again. This order lets
            // autoplay's mute win over Wi-Fi's unmute.
            if (z || NetStatusUtil.isWifi()) {
                // From here on the code assumes videoPlayer is non-null, unlike the attached
                // branch.
                this.videoPlayer.setOutputMute(false);
                setMuted(false);
            }
            if (!z) {
                applyPlaySize();
                if (this.autoPlay && isDetailPlayLogic()) {
                    this.videoPlayer.setOutputMute(true);
                }
            }
            this.videoPlayer.startPlay(z);
            BaseItem item = this.currentItem;
            if (item != null && item.getVideoChannel() != null) {
                // Clears the completion flag so a restarted item is not treated as already
                // finished.
                this.currentItem.getVideoChannel().hasVideoPlayComplete = false;
            }
            reportItem(getCurrentItem(), getChannelId());
            // The play count only increments while DetailPlayStats counting is switched on.
            if (DetailPlayStats.isCounting) {
                DetailPlayStats.playCount++;
            }
        }
    }

    @Override
    public void stopPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this);
        } else {
            stopVideo(0);
        }
    }

    @Override
    public void onScaleChanged(int i, int i2, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 233);
        if (redirector != null) {
            redirector.redirect((short) 233, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f)});
            return;
        }
        // Size and scale are stored in the play logic first, so the size callback reads the
        // updated width and height.
        getPlayLogic().updateVideoSize(i, i2, f);
        onVideoSizeChanged(getPlayLogic().getVideoWidth(), getPlayLogic().getVideoHeight());
    }

    @Override
    public void setProgressListener(PlayProgressListener playProgressListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 194);
        if (redirector != null) {
            redirector.redirect((short) 194, this, playProgressListener);
        } else if (this.videoPlayer != null && this.videoPlayer.getVideoProgressController() != null) {
            this.videoPlayer.getVideoProgressController().addProgressListener(playProgressListener);
        } else {
            this.progressRegistry.addProgressListener(playProgressListener);
        }
    }

    @Override
    public boolean isSeekable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 2);
        return redirector != null ? (Boolean) redirector.redirect((short) 2, this) : this.seekable;
    }

    @Override
    public void registerPlayerProvider(@NonNull String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        PlayerProviderRegistry.register(str, new BaseVideoViewHolder(this, this.currentItem));
        // Once the provider is registered, the player is frozen for the new holder to take over.
        frozenPlayer();
    }

    @Override
    public void hideSecondVideoView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        } else {
            ViewUtils.setVisible(this.secondVideoView, false);
        }
    }

    @Override
    public void setVideoTranslationX(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 231);
        if (redirector != null) {
            redirector.redirect((short) 231, this, i);
        } else {
            this.videoView.setTranslationX(i);
        }
    }

    @Override
    public void setCommunicator(VideoTabPlayer videoTabPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 235);
        if (redirector != null) {
            redirector.redirect((short) 235, this, videoTabPlayer);
            return;
        }
        // Any non-null communicator resets currentController, before the cell is replaced below.
        if (videoTabPlayer != null) {
            this.currentController = null;
        }
        // A null communicator is ignored and keeps the current cell. Debug builds show a toast
        // when this happens.
        if (videoTabPlayer == null) {
            if (DebugUtils.isDebug()) {
                TipsToast.getInstance().showText("[DEBUG] updateVideoViewCommunicator null", 0);
            }
            return;
        }
        this.cell = videoTabPlayer;
        // Views are only swapped after playback has started once. Before that there is no visible
        // view to move.
        if (this.hasStartedPlay) {
            TNVideoView cellVideoView = videoTabPlayer.getVideoView();
            // The old view is hidden with visibility 8, GONE, and the cell's view is shown with 0,
            // VISIBLE. The behavior is rebound so it tracks the view now on screen.
            if (this.currentVideoView != cellVideoView) {
                ViewUtils.setVisibility(this.currentVideoView, 8);
                this.currentVideoView = this.cell.getVideoView();
                TNVideoView tNVideoView = this.currentVideoView;
                if (tNVideoView != null) {
                    tNVideoView.setVisibility(0);
                }
                if (this.videoBehavior != null) {
                    this.videoBehavior.bindVideoView(this.currentVideoView);
                }
            }
            // In full screen or list mode, the layout resizes to the new cell and treats playback
            // as ongoing. Otherwise playback is ended for this layout.
            if (isFullScreen() || isInListMode()) {
                updateSizeForCell();
                onPlayStart();
                return;
            }
            onPlayEnd();
        }
    }

    @Override
    public PlayLogicController getPlayController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 5);
        if (redirector != null) {
            return (PlayLogicController) redirector.redirect((short) 5, this);
        }
        // Returns null until playLogic is set.
        if (this.playLogic == null) {
            return null;
        }
        return this.playLogic.getController();
    }

}
