/*
 * Runs the single picture-in-picture player. bindPipContent takes a player holder handed over by
 * another VideoPlayer and either continues that playback or starts a new one; getPipItem moves to
 * the next playlist entry; detachPlayer hands the player back out. The player, its view, the
 * attach behaviour and the traffic saver are built on the first bind and reused afterwards.
 * currentPipData, stayStartTime and detached track the current window session and are reset by
 * clearState and release. Binding lowers the definition and intercepts ads, and detaching lifts
 * the ad interception.
 */
package com.tencent.news.video.pip;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.player.PlayerItemUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.ui.VideoPlayerFactory;

import javax.annotation.Nullable;

public class PipVideoController implements IPipPlayer, PipPlaybackController, VideoPlayer {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed controller.
     */
    public static volatile PipVideoController sInstance;
    @Nullable
    public PipParams currentPipData;
    public PipTrafficSaver attachHelper;

    public PlayerAttachBehavior attachBehavior;
    public VideoPlayerWrapper playerManager;
    public com.tencent.news.video.ui.VideoUiManager playerView;
    /**
     * Start of the current stay in wall-clock milliseconds, or -1 when unset. bindPipContent and
     * playItem set it only while it is unset, so moving to the next item keeps the original start,
     * and onPipStart reports the time since then.
     */
    public long stayStartTime = -1;
    public boolean pausedForResume = false;
    public com.tencent.news.qnplayer.VideoPlayerListener qnPlayer;
    public PlayController videoPlayer;

    @Override
    public void attachView(@NonNull TNVideoView view, boolean attached) {
    }

    /**
     * Used by the anonymous listener in initPlayer, which reads the callback at event time, so a
     * callback set after creation still receives events.
     */
    public static com.tencent.news.qnplayer.VideoPlayerListener getPlayerCallback(PipVideoController controller) {
        return controller.qnPlayer;
    }

    public static PlayController getVideoPlayer(PipVideoController controller) {
        return controller.videoPlayer;
    }

    /**
     * The unsynchronized null test skips the lock once the instance exists, and the second test
     * inside the lock stops two threads from both constructing one.
     */
    public static PipVideoController getInstance() {
        if (sInstance == null) {
            synchronized (PipVideoController.class) {
                if (sInstance == null) {
                    sInstance = new PipVideoController();
                }
            }
        }
        return sInstance;
    }

    public PipVideoController() {
    }

    @Override
    public void bindPipContent(PipParams pipData, TNVideoView view, VideoPlayer source) {
        // Cleared so that a later detach() stops and pools this player; it stays false until
        // release().
        this.detached = false;
        this.currentPipData = pipData;
        Item item = pipData.getItem();
        // Must run before the player and view are used below, because the first bind creates them.
        initPlayer(view);
        this.playerView.onReset();
        this.playerView.setCoverUrl(PlayerItemUtils.getCoverUrl(item));
        // A null holder means nothing was handed over; then no data source is bound and no
        // playback is started here.
        VideoPlayerHolder detachedPlayer = source.detachPlayer(17);
        // Read after currentPipData is assigned, so both flags reflect the new window's index.
        boolean playingVideo = isPlayingVideo();
        boolean liveWindow = isLiveWindow();
        this.attachBehavior.bindVideoHolder(detachedPlayer);
        if (detachedPlayer != null) {
            // Decides both the ignoreSameVid flag, which is set only when nothing was bound, and
            // whether a seamless resume is tried.
            boolean hasBoundPlayer = this.attachBehavior.detachPlayer();
            // Falls back to the vid stored in the PiP data when it carries no item.
            String vid = item == null ? pipData.vid : item.getVideoVid();
            this.playerManager.bindDataSource(VideoDataSource.getBuilder().setVideoParams(new VideoParams.Builder().setIgnoreSameVid(!hasBoundPlayer).setVid(vid).setUserSurface(playingVideo).create()).setItem(item).build());
            boolean resumed = false;
            if (hasBoundPlayer) {
                this.attachBehavior.attachVideo(playingVideo, playingVideo);
                resumed = this.attachBehavior.resumeSeamless();
            }
            // Start a fresh playback when the handed-over player could not continue
            if (!resumed) {
                this.videoPlayer.playVideo();
            }
        }
        // Only windows with index 11 or 12 record history; any other index clears a listener left
        // over from an earlier bind.
        if (playingVideo || liveWindow) {
            this.videoPlayer.setHistoryListener(com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryRecorder.INSTANCE);
        } else {
            this.videoPlayer.setHistoryListener(null);
        }
        this.videoPlayer.setPlayerCallback(PipDefinition.INSTANCE);
        // Lowered on every bind; detachPlayer restores it only when flag bit 1 is set.
        this.attachHelper.lowerDefinition();
        if (playingVideo) {
            // Overrides the value 2 that initPlayer set, for index-11 windows only.
            this.videoPlayer.setXYaxis(0);
        }
        if (this.videoPlayer.getVideoParams() != null) {
            // Ads stay intercepted while the player is in the window; detachPlayer turns this off
            // before handing the player back.
            this.videoPlayer.getVideoParams().interceptAd(true);
        }
        if (this.stayStartTime < 0) {
            this.stayStartTime = System.currentTimeMillis();
        }
        if (this.videoPlayer.isOutputMute()) {
            PipMuteTips.showMuteTips();
        }
    }

    public final void initPlayer(TNVideoView view) {
        // This guard runs creation once, so everything built here lives as long as the singleton.
        if (this.videoPlayer != null) {
            return;
        }
        // Built on the application context, so the player is not tied to the lifetime of any
        // activity.
        Context globalApplication = AppUtil.getGlobalApplication();
        this.playerManager = new VideoPlayerWrapper(globalApplication);
        this.videoPlayer = this.playerManager.getPlayer();
        this.playerView = VideoPlayerFactory.createPlayer(globalApplication, 11, view);
        this.playerManager.setVideoView(this.playerView);
        // Forwards each event to the current callback and drops it when none is set; a pause still
        // abandons audio focus either way.
        this.videoPlayer.setPlayListener(new com.tencent.news.video.videointerface.DefaultVideoListener() {
            @Override
            public void onVideoStart() {
                if (PipVideoController.getPlayerCallback(PipVideoController.this) != null) {
                    PipVideoController.getPlayerCallback(PipVideoController.this).onVideoStart();
                }
            }

            @Override
            public void onVideoComplete(boolean completed) {
                if (PipVideoController.getPlayerCallback(PipVideoController.this) != null) {
                    PipVideoController.getPlayerCallback(PipVideoController.this).onVideoComplete(completed);
                }
            }

            @Override
            public void onVideoStop(int what, int extra, String message) {
                if (PipVideoController.getPlayerCallback(PipVideoController.this) != null) {
                    PipVideoController.getPlayerCallback(PipVideoController.this).onVideoStop(what, extra, message);
                }
            }

            @Override
            public void onVideoPause() {
                if (PipVideoController.getPlayerCallback(PipVideoController.this) != null) {
                    PipVideoController.getPlayerCallback(PipVideoController.this).onVideoPause();
                }
                PipVideoController.getVideoPlayer(PipVideoController.this).abandonAudioFocus();
            }
        });
        this.videoPlayer.setXYaxis(2);
        this.attachBehavior = new PlayerAttachBehavior(this.videoPlayer);
        this.attachHelper = new PipTrafficSaver(this.videoPlayer);
    }

    public final boolean isPlayingVideo() {
        return this.currentPipData != null && this.currentPipData.getIndex() == 11;
    }

    public final boolean isLiveWindow() {
        return this.currentPipData != null && this.currentPipData.getIndex() == 12;
    }

    /**
     * False when nothing is bound or when the current data resolves to no item.
     */
    public boolean isCurrentItem(Item item) {
        if (this.currentPipData == null) {
            return false;
        }
        Item resolvedItem = this.currentPipData.resolveItem();
        return resolvedItem != null && resolvedItem.equals(item);
    }

    @Override
    public void setPlayerCallback(com.tencent.news.qnplayer.VideoPlayerListener callback) {
        this.qnPlayer = callback;
    }

    @Override
    public void resume() {
        this.videoPlayer.saveProgress(false);
    }

    @Override
    public PipItem getPipItem() {
        // Returns null without touching playback when the playlist has no entry after the current
        // data.
        PipItem nextItem = PipPlaylist.getNextItem(this.currentPipData);
        if (nextItem != null) {
            playItem(nextItem);
        }
        return nextItem;
    }

    public final void playItem(PipItem pipItem) {
        Item item = pipItem.getItem();
        this.playerView.onReset();
        this.playerView.setCoverUrl(PlayerItemUtils.getCoverUrl(item));
        // Stops the running video before the new source is bound, so the next item starts fresh
        // with ads turned off.
        this.playerManager.getPlayer().stop();
        this.playerManager.bindDataSource(VideoDataSource.getBuilder().setVideoParams(new VideoParams.Builder().setVid(item.getVideoVid()).setAdOn(false).setUserSurface(isPlayingVideo()).create()).setItem(item).build());
        this.playerManager.getPlayer().playVideo();
        if (this.stayStartTime < 0) {
            this.stayStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public VideoPlayerHolder detachPlayer(int flags) {
        // Nothing is read from the player when initPlayer has never run.
        if (this.videoPlayer != null && this.videoPlayer.getVideoParams() != null) {
            this.videoPlayer.getVideoParams().interceptAd(false);
        }
        if ((flags & 1) == 1 && this.attachHelper != null) {
            this.attachHelper.restoreDefinition();
        }
        // The holder is null when the player was never created, and clearState still runs in that
        // case.
        VideoPlayerHolder detachedPlayer = this.videoPlayer != null ? this.videoPlayer.detachPlayer(flags) : null;
        if (isPlayingVideo() && detachedPlayer != null) {
            detachedPlayer.setVideoViewBase(null);
        }
        // Cleared only after the check above, so isPlayingVideo() still sees the window's data and a
        // detached video player drops its view.
        clearState();
        return detachedPlayer != null ? detachedPlayer : null;
    }

    @Override
    public void pauseForPip(boolean autoResume) {
        if (this.videoPlayer == null) {
            return;
        }
        if (this.videoPlayer.isPlaying()) {
            this.videoPlayer.pause();
            // Set only by an automatic pause, so resumeIfAutoPaused never restarts a video the
            // user paused. A manual pause or resumeIfAutoPaused clears it again.
            this.pausedForResume = autoResume;
        }
    }

    @Override
    public void resumeIfAutoPaused() {
        if (this.videoPlayer == null) {
            return;
        }
        if (this.videoPlayer.isPaused() && this.pausedForResume) {
            this.videoPlayer.start();
        }
        // Cleared whether or not playback restarted, so an old automatic pause cannot resume a
        // later manual one.
        this.pausedForResume = false;
    }

    public final void clearState() {
        this.currentPipData = null;
        // -1 marks the stay as unset, so the next bind or playItem starts a new measurement.
        this.stayStartTime = -1L;
    }

    @Override
    public void onPipStart() {
        if (this.currentPipData != null) {
            // For example, a stay begun 30,000 ms before this call reports stay_time 30000, while
            // an unset start (-1) reports 0.
            long stayTime = 0;
            if (this.stayStartTime > 0) {
                stayTime = System.currentTimeMillis() - this.stayStartTime;
            }
            new BeaconEventBuilder("live_window_close_click").withItem(this.currentPipData.getItem()).setTitle(this.currentPipData.title).put2("stay_time", stayTime).attachCommonParams().report();
        }
    }

    @Override
    public void resumePlayback() {
        if (this.videoPlayer == null) {
            return;
        }
        // A paused video resumes where it stopped; a finished one is reopened and then started;
        // any other state is left alone.
        if (this.videoPlayer.isPaused()) {
            this.videoPlayer.start();
        } else if (this.videoPlayer.isPlayingComplete()) {
            this.videoPlayer.openVideo(false);
            this.videoPlayer.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        if (this.videoPlayer != null) {
            return this.videoPlayer.onKeyDown(keyCode, keyEvent);
        }
        return false;
    }

    @Override
    public com.tencent.news.video.videoprogress.VideoProgressController getVideoProgress() {
        if (this.videoPlayer == null) {
            return null;
        }
        return this.videoPlayer.getVideoProgressController();
    }

    @Override
    public boolean isPlayerAccept(String playerId) {
        return VideoPlayer.super.isPlayerAccept(playerId);
    }

    @Override
    public void frozenPlayer() {
        VideoPlayer.super.frozenPlayer();
    }

    @Override
    public boolean isFrozen() {
        return VideoPlayer.super.isFrozen();
    }

    public boolean detached = true;

    @Override
    public void detach() {
        // Only the first detach after a bind acts; repeated calls, and calls before any bind,
        // return here.
        if (this.detached) {
            return;
        }
        // Marks the controller detached and clears the window data before the player is stopped
        // and returned to the pool.
        release();
        this.videoPlayer.stop();
        this.videoPlayer.releasePlayerToPool();
    }

    public final void release() {
        this.detached = true;
        clearState();
    }

    @Override
    public void drop() {
        VideoPlayer.super.drop();
    }

    @Override
    public void freePlayer() {
        VideoPlayer.super.freePlayer();
    }
}
