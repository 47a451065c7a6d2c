package com.tencent.news.video;

import android.graphics.Bitmap;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.Nullable;
import com.tencent.news.debug.VideoDebugApiProxy;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rose.view.ResultCallback;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.utils.VideoDefinitionUtils;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.vip.api.interfaces.ColumnPayApi;
import com.tencent.news.vip.api.interfaces.ColumnStateApi;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKVideoFrameBuffer;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

/**
 * 视频播放类
 */
public class VideoPlayManager implements VideoPlayerApi {
    protected static final int STATE_PREPARING = 3;
    protected static final int STATE_READY = 4;
    protected static final int STATE_COMPLETE = 6;

    @Nullable
    public String logTag;
    public String logTag2;

    public int playState;
    public boolean hasAudioFocus;
    public boolean isAudioFocused;
    public boolean retryGetUrl;
    public boolean isPausedState;
    public boolean adOn;
    public float playbackSpeed;

    public int retryCount;

    public long adPlayedMs;

    public VideoTrace traceReporter;

    public ITVKMediaPlayer mediaPlayer;
    public String channelId;
    public Boolean audioFocusGranted2;

    public String vid;
    public String coverUrl;

    /**
     * playLog记录
     */
    public VideoReportInfo reportInfo;

    public String definition2;

    public String definition3;

    public boolean isFullScreen;
    public boolean isAdPlaying;
    public boolean definitionChanged;

    @Nullable
    public AdStateListener adPlayListener;
    @Nullable
    public TvkPlayerListener coverController;

    public ResultCallback playerView;
    public VideoParams videoParams;

    public boolean isLive2;
    public boolean audioFocusGranted;
    public boolean surfaceReady;
    public boolean startWhenPrepared;
    public PowerManager.WakeLock wakeLock;
    public PlaybackInfoSource tvkPlayer;

    public PlayTask startTask;

    @Override
    public void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo) {
        String url;
        int durationType;
        String[] backupUrls;
        boolean isDownload = false;

        if (netVideoInfo instanceof TVKVodVideoInfo) {
            TVKVodVideoInfo vodVideoInfo = (TVKVodVideoInfo) netVideoInfo;
            // Both the download flag and durationType come from the same download type value. Live
            // streams have no download type and use 0.
            isDownload = (vodVideoInfo.getDownloadType() == 8);
            durationType = vodVideoInfo.getDownloadType();
            backupUrls = vodVideoInfo.getBakPlayUrl();
            url = vodVideoInfo.getPlayUrl();
        } else {
            TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo) netVideoInfo;
            backupUrls = liveVideoInfo.getBackPlayUrl();
            url = liveVideoInfo.getPlayUrl();
            durationType = 0;
        }

        LogFacade.warnMessage(logTag2, "vid: " + vid + " url: " + url);
        if (backupUrls != null) {
            // Backup URLs are logged only when the player supplies them. They may be null.
            LogFacade.warnMessage(logTag2, "vid: " + vid + " backup url " + TextUtils.join(",", backupUrls));
        }
        reportFormat(url, isDownload, durationType);

        VideoDefinitionUtils.reportDefinition(reportInfo, netVideoInfo, definition3);
        VideoDebugApiProxy.reportParamsVideoInfo(videoParams, netVideoInfo);

        // Preview and duration fields are copied into reportInfo before listeners are notified, so
        // anything reading reportInfo from those callbacks sees the new values.
        reportInfo.isPreview = netVideoInfo.isPreview();
        reportInfo.previewDurationSec = netVideoInfo.getPreviewDurationSec();
        reportInfo.durationSec = netVideoInfo.getDurationSec();

        notifyNetVideoInfo(netVideoInfo);

        if (traceReporter != null) {
            traceReporter.setNetVideoInfo(netVideoInfo);
        }

        // This runs after reporting and notification, with all report fields already filled.
        dealNetVideoInfo2(player, netVideoInfo);
    }

    @Override
    public void onPermissionTimeout(final ITVKMediaPlayer player) {
        // Every step here touches views and callbacks, so the whole handling is posted to the main
        // thread.
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayManager.getCoverController(VideoPlayManager.this) != null) {
                    VideoPlayManager.getCoverController(VideoPlayManager.this).onPermissionTimeout();
                }
                Item item = (VideoPlayManager.getVideoParams(VideoPlayManager.this) == null)
                        ? null : VideoPlayManager.getVideoParams(VideoPlayManager.this).getItem();

                // 正片播放权限
                if (Services.call(ColumnStateApi.class).isLockedItem(item) || Services.call(ColumnPayApi.class).isPayItem(item)) {

                    // Locked or paid items with no state callback cannot show a mask, so they
                    // finish as completed.
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) == null) {
                        postCompletion();
                        return;
                    }

                    boolean restart = VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).isRestartEnabled();

                    // When restart is enabled, the player is only reset. No mask is shown and
                    // completion is not posted.
                    if (restart) {
                        VideoPlayManager.invokeReset(VideoPlayManager.this);
                        return;
                    }
                    // Items that belong to the current user are not masked; they just complete.
                    if (GuestInfoUtils.isItemMyself(item)) {
                        postCompletion();
                        return;
                    }

                    final ITVKMediaPlayer injectedPlayer = player;
                    // Without a player there is no net video info to compare against, so the
                    // locked item simply completes.
                    if (injectedPlayer == null) {
                        postCompletion();
                        return;
                    }

                    TVKNetVideoInfo netVideoInfo = injectedPlayer.getCurNetVideoInfo();
                    if (netVideoInfo == null) {
                        postCompletion();
                        return;
                    }

                    /* 获取可免费预览的时长 */
                    long previewDuration = VideoMaskRulesKt.getFreePreviewDuration(item, netVideoInfo);

                    /* 获取整个视频的时长（秒），用于比对预览时长 */
                    long videoDuration = netVideoInfo.getTotalDurationMs();
                    // getTotalDurationMs is in milliseconds. It is divided by 1000 so it can be
                    // compared with the preview length.
                    videoDuration /= 1000L;

                    // Both values are in whole seconds here. The total is truncated, so 125400 ms
                    // becomes 125 s. If the free preview covers at least that much, nothing is
                    // left to lock, and playback ends normally instead of showing the mask.
                    if (previewDuration >= videoDuration) {
                        postCompletion();
                        return;
                    }

                    // Before the reset, mute the output, show the paid-content mask and set
                    // mVipMaskMuted. This way the reset leaves the view masked and silent rather
                    // than playing audio behind the mask.
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).mMuteController.resolveMute(true);
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).mMuteController.setOutputMute(isOutputMute());
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showCpErrorMask();
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).mVipMaskMuted = true;
                    // The reset comes last, after the mask and mute state are in place.
                    VideoPlayManager.invokeReset(VideoPlayManager.this);
                    return;
                }

                String mid = getMatchId();
                LogFacade.error(VideoPlayManager.getLogTag(VideoPlayManager.this), "!!!!!!!!!!onPermissionTimeout, mid = " + mid);
                String vid = VideoPlayManager.getVideoId(VideoPlayManager.this);
                /* 1. 停止播放 */
                stop();
                /* 2. 保存时间点 */
                WatchHistoryUtils.saveProgress(true, VideoPlayManager.getPlayStateCallback(VideoPlayManager.this), vid);

                /* 3. 回调错误 */
                if (isLive()) {
                    // The error code differs between live and on-demand playback. The sub-code is
                    // the same in both cases.
                    VideoPlayManager.this.onError(player, new TVKError(104, 455));
                } else {
                    VideoPlayManager.this.onError(player, new TVKError(101, 455));
                }
            }
        });
    }

    @Override
    public void onPostrollAdPrepared(final ITVKMediaPlayer player, long totalAdDuration) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) == null) {
                    return;
                }

                // Events from a player that has since been replaced are ignored. Playback restarts
                // only if the caller asked to start once prepared.
                if (player == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)
                        && VideoPlayManager.isStartWhenPrepared(VideoPlayManager.this)) {
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onReset();
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideLoading();
                    // The state is set back to preparing and the URL is re-set before start(), so
                    // the main content starts after the post-roll ad.
                    playState = STATE_PREPARING;
                    VideoPlayManager.setVideoUrl(VideoPlayManager.this, VideoPlayManager.getVideoId(VideoPlayManager.this));
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).setLoadingVisible();
                    start();
                }
            }
        });
    }

    @Override
    public void onPreAdFinish(final ITVKMediaPlayer player) {
        if (adPlayListener != null) {
            adPlayListener.onAdStop();
        }
    }

    @Override
    public void onPreAdPrepared(final ITVKMediaPlayer player, long totalAdDuration) {
        // Timing is recorded on the calling thread, before the post. This keeps the posting delay
        // out of the "open" measurement.
        if (traceReporter != null) {
            traceReporter.recordElapsed("open");
            traceReporter.markFinished();
        }

        postToMain(new Runnable() {
            @Override
            public void run() {
                // Callbacks from a stale player are dropped. Only the current mediaPlayer may
                // change playState or the UI.
                if (player == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)) {
                    playState = STATE_PREPARING;
                    if (VideoPlayManager.isStartWhenPrepared(VideoPlayManager.this)) {
                        VideoPlayManager.setAudioFocus(VideoPlayManager.this, false);
                        start();
                        if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null) {
                            VideoPlayManager.getTraceSession(VideoPlayManager.this).recordElapsed("start");
                            VideoPlayManager.getTraceSession(VideoPlayManager.this).recordElapsed("start_action");
                            VideoPlayManager.getTraceSession(VideoPlayManager.this)
                                    .reportFinish(VideoPlayManager.getSurfaceReady(VideoPlayManager.this));
                            // The surface flag is reported once with this trace session and then
                            // cleared.
                            VideoPlayManager.setSurfaceReady(VideoPlayManager.this, false);
                        }
                    } else {
                        if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideLoading();
                        }
                    }

                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onPreAdPrepared();
                    }
                    if (VideoPlayManager.getVideoCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getVideoCallback(VideoPlayManager.this).onAdStart();
                    }
                    // The play start time is cleared while the ad plays, so ad time is not counted
                    // as content time.
                    if (VideoPlayManager.getPlayStartTime(VideoPlayManager.this) != 0L) {
                        VideoPlayManager.setPlayStartTime(VideoPlayManager.this, 0L);
                    }
                }
            }
        });
    }

    @Override
    public void onPreAdPreparing(final ITVKMediaPlayer player) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (player == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showPlayerControls();
                    }
                }
            }
        });
    }

    public void onRecycle() {
        // A completed player is not stopped again. Any other state is stopped before listeners and
        // views are detached.
        if (playState != STATE_COMPLETE) {
            stop(false);
        }
        disconnect(getVideoFxProcessor());
        detachPlayerView();
        attachVideoPlayController(null);
        setPlayListener(null);
        setAdPlayListener(null);
        // Returning to idle comes last, after every listener and view is released.
        resetToIdle();
    }

    @Override
    public void onScreenCaptureFail(final ITVKMediaPlayer player) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                // A null player is treated as the current one. Only a different, non-null player
                // is ignored.
                if (player != VideoPlayManager.getMediaPlayer(VideoPlayManager.this) && player != null) {
                    return;
                }

                if (VideoPlayManager.getVideoHost(VideoPlayManager.this) == null) {
                    return;
                }

                // The capture result is acted on only while a resume is pending.
                if (!VideoPlayManager.getShouldResume(VideoPlayManager.this)) {
                    return;
                }

                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).showLoadingView();
                }
                // Capture failed, so the host receives null instead of a bitmap.
                VideoPlayManager.getVideoHost(VideoPlayManager.this).onCaptureScreen(null);


                // A ready player gets its UI prepared again, since no captured frame will cover
                // it.
                if (playState == STATE_READY) {
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).prepareUi();
                    }
                }
                // Clearing shouldResume makes this handling run once per pending resume.
                VideoPlayManager.setShouldResume(VideoPlayManager.this, false);
            }
        });
    }

    @Override
    public void onScreenCaptureSucess(final ITVKMediaPlayer player, final Bitmap bitmap) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (player == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                        // The cover bitmap is set even when no resume is pending. Only the host
                        // callback is conditional.
                        VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).setCoverBitmap(bitmap);
                    }

                    if (VideoPlayManager.getVideoHost(VideoPlayManager.this) == null) {
                        return;
                    }

                    if (!VideoPlayManager.getShouldResume(VideoPlayManager.this)) {
                        return;
                    }

                    // The flag is cleared before the host call, so a re-entrant capture result
                    // cannot deliver the bitmap twice.
                    VideoPlayManager.setShouldResume(VideoPlayManager.this, false);

                    VideoPlayManager.getVideoHost(VideoPlayManager.this).onCaptureScreen(bitmap);
                }
            }
        });
    }

    @Override
    public void onSeekComplete(ITVKMediaPlayer player) {
        // Only the current player's seek completion clears the ad flag.
        if (player == mediaPlayer) {
            isAdPlaying = false;
        }
    }

    public void onSurfaceCreated() {
        LogFacade.warnMessage(logTag2, "onSurfaceCreated(), mStartWhenSurfaceCreated = " + isPausedState);
        // isPausedState means start was deferred until the surface exists. It is cleared after
        // starting so a later surface recreation does not start again.
        if (isPausedState) {
            start();
            isPausedState = false;
        }
    }

    public boolean onTouchEvent(View v, MotionEvent event, boolean killAll, int modelOrientation, int modelPosition) {
        if (mediaPlayer != null) {
            // Touch handling is delegated to the player. Without a player, the event is reported
            // as not consumed.
            return mediaPlayer.onTouchEvent(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onVideoFrameOut(TVKVideoFrameBuffer buffer) {
        // Clearing hasAudioFocus before posting means startTask is posted at most once per set,
        // even though frames keep arriving.
        if (hasAudioFocus && startTask != null) {
            hasAudioFocus = false;
            postToMain(startTask);
        }
    }
}
