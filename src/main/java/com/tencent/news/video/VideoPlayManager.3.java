package com.tencent.news.video;

import android.media.AudioManager;
import android.os.PowerManager;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.tencent.ads.tvkbridge.logic.TVKAdManagerExKt;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnplayer.tvk.definition.DefinitionUtils;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.behavior.ContinuePlayCompat;
import com.tencent.news.video.manager.ScreenCaptureController;
import com.tencent.news.video.trace.PlayerBlockLog;
import com.tencent.news.video.trace.PlayerPerfTrace;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.utils.AdSkipHelper;
import com.tencent.news.video.utils.VideoErrorMessages;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.coverview.ErrorCodeChecker;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import java.util.HashMap;
import java.util.Locale;

/**
 * 视频播放管理类
 */
public class VideoPlayManager implements VideoPlayerApi {

    // 机型黑名单，key 为大写的机型名
    public static final HashMap<String, String> blackList;

    public TVKPlayerVideoInfo playerVideoInfo;
    public VideoParams videoParams;
    public String vid;
    public String currentDefinition;
    public String channelId;
    public String videoTitle;
    @Nullable
    public VideoPlayController controller;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public VideoTrace traceReporter;
    @Nullable
    public TvkPlayerListener tvkListener;
    @Nullable
    public VideoPlayerCallback videoCallback;
    @Nullable
    public String logTag;
    public boolean isFullScreen;
    public PowerManager powerManager;
    public boolean startRequested;
    public int playState;
    public boolean isLive;
    public VideoReportInfo reportInfo;
    public String definition;
    public boolean isPaused;
    public boolean seeking;
    public boolean isCompleted;
    public Boolean audioFocusGranted;
    public ScreenCaptureController screenCaptureController;
    public long focusLossTime;
    public long adPlayedMs;
    public boolean isDestroyed;
    public PermissionRequest2.PermissionCallback audioFocusRequest;
    public boolean isAudioFocused;
    public boolean preStarted;
    public boolean videoPausedForFocusLoss;
    public boolean pausedByAudioFocusLoss;
    public boolean isAudioFocusHeld;
    public ITVKMediaPlayer mediaPlayer;
    public PlaybackInfoSource playbackInfoSource;
    public ContinuePlayCompat continuePlayCompat;

    public boolean inBlackList() {
        // Every method first asks the patch center for a redirector under this class id and method
        // index; when one is installed it handles the call and the body below never runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 150);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 150, this);
        }
        // Lookup is by upper-cased model name, so blacklist keys must be stored in upper case or
        // they will never match. A null model means the device is treated as not blacklisted.
        String model = DeviceInfoMonitor.getModel();
        if (model != null) {
            HashMap<String, String> map = blackList;
            if (map != null && map.containsKey(model.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public boolean inInitedState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        int state = playState;
        // Operator precedence makes this state 1, or state 6 with player info set; a state-1
        // player counts as initialised even when playerVideoInfo is null.
        return state == 1 || state == 6 && playerVideoInfo != null;
    }

    public boolean isInPlayBackState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        int state = playState;
        return state == 5 || state == 4;
    }

    public boolean isLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 119);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 119, this);
        }
        return isLive;
    }

    public boolean isOutputMute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84, this);
        }
        ITVKMediaPlayer player = mediaPlayer;
        return player != null && player.getOutputMute();
    }

    public boolean isPausedByAudioFocusLoss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this);
        }
        return pausedByAudioFocusLoss;
    }

    @Override
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 147);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 147, this);
        }
        // A play request that has been issued but not pre-started also counts as playing, so this
        // returns true before the player reaches state 4.
        return playState == 4 || startRequested && !preStarted;
    }

    @Override
    public boolean isPlayingAD() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 148);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 148, this);
        }
        // The ad check is delegated to the ad bridge, using whatever player is current at the
        // moment of the call.
        return TVKAdManagerExKt.isPlayingAD(mediaPlayer);
    }

    public boolean isPreStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return preStarted;
    }

    @Override
    public boolean isReleased() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 78);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 78, this);
        }
        return playState == 7;
    }

    public boolean isSeeking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, this);
        }
        return seeking;
    }

    public boolean isVideoPausedForAudioFocusLose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this);
        }
        return videoPausedForFocusLoss;
    }

    @Override
    public void onAdExitFullScreenClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 107);
        if (redirector != null) {
            redirector.redirect((short) 107, this, player);
            return;
        }
        VideoPlayerCallback callback = videoCallback;
        // The callback gets the first chance to consume the exit-full-screen click; only when it
        // is absent or returns false does the controller receive action 3001.
        if (callback == null || !callback.onAdExitFullScreenClick(this)) {
            VideoPlayController playController = controller;
            if (playController != null) {
                playController.handleAdAction(3001);
            }
        }
    }

    @Override
    public void onAdFullScreenClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, player);
            return;
        }
        VideoPlayController playController = controller;
        if (playController != null) {
            playController.handleAdAction(3002);
        }
    }

    @Override
    public void onAdReturnClick(ITVKMediaPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, player);
            return;
        }
        // Pressing return during an ad stops the whole playback, not only the ad.
        stop();
    }

    @Override
    public void onAdSkipClick(ITVKMediaPlayer player, boolean z, int i1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, new Object[]{this, player, Boolean.valueOf(z), Integer.valueOf(i1)});
            return;
        }
        // With no controller the skip click is ignored entirely, including the branch that skips
        // without confirmation.
        VideoPlayController playController = controller;
        if (playController != null) {
            // When confirmation is needed the ad is skipped only from onSuccess; cancelling leaves
            // the ad playing.
            if (playController.needAdSkipConfirm(videoParams, reportInfo)) {
                controller.confirmAdSkip(videoParams, new AdSkipHelper.Callback() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17455, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, VideoPlayManager.this);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17455, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                            return;
                        }
                        VideoPlayManager.this.onAdSkipped();
                    }

                    @Override
                    public void onCancel() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17455, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this);
                        }
                    }
                });
            } else {
                onSkipAd();
            }
        }
    }

    @Override
    public void onCompletion(ITVKMediaPlayer v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this, v);
            return;
        }
        // The player reports completion off the main thread, so handling is posted to main to
        // touch UI and state safely.
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17468, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, v);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17468, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // A stale callback from a player that has since been replaced is dropped; the
                // identity check compares against the current player when the runnable runs, not
                // when it was posted.
                if (v == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)) {
                    // If state is already set, only the completion callback is notified and the
                    // sync step is skipped.
                    if (VideoPlayManager.isStateSet(VideoPlayManager.this)) {
                        if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onPlayComplete();
                        }
                        return;
                    }
                    VideoPlayManager.invokeSync(VideoPlayManager.this);
                }
            }
        });
    }

    @Override
    public boolean onError(ITVKMediaPlayer v, TVKError error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 96);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 96, this, v, error);
        }
        // Error fields are read on the calling thread and captured as finals so the posted
        // runnable sees the values as they were at the time of the error.
        final int whatInt = error.getErrorModule();
        final int extraInt = error.getMainErrorCode();
        final int extraOtherInt = error.getPositionMs();
        final int whatResult = VideoErrorMessages.convertErrorModule(whatInt);
        final int extraResult = error.getSubErrorCode();
        // The trace records the main and sub error codes immediately, before the main-thread hop,
        // and even if the player later proves stale.
        VideoTrace trace = traceReporter;
        if (trace != null) {
            trace.reportError(extraInt, extraResult);
        }
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17454, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, v, Integer.valueOf(whatResult),
                            Integer.valueOf(extraInt), Integer.valueOf(extraOtherInt), Integer.valueOf(extraResult),
                            error);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17454, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // As with completion, errors from a player that is no longer current are neither
                // reported nor shown.
                if (v == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)) {
                    reportErrorCode(whatResult, extraInt, extraOtherInt, extraResult);

                    String matchId = VideoPlayManager.this.getMatchId();
                    LogUtils3.info(VideoPlayManager.getLogTag(VideoPlayManager.this), "onError: error = " + error
                            + " def " + VideoPlayManager.getDefinition(VideoPlayManager.this)
                            + " vid:" + VideoPlayManager.getVideoId(VideoPlayManager.this)
                            + " title:" + VideoPlayManager.getVideoTitle(VideoPlayManager.this)
                            + " cid:" + VideoPlayManager.getChannelId(VideoPlayManager.this)
                            + " pid:" + VideoPlayManager.getPid(VideoPlayManager.this) + " matchId:" + matchId);
                    String message = VideoErrorMessages.getErrorMessage(whatResult, extraInt, extraResult);
                    LogFacade.warn(VideoPlayManager.getLogTag(VideoPlayManager.this),
                            "[@VideoPlayManager.onError]what:" + whatResult + "/errcode:" + extraInt);
                    // Error state is reset before the live-stream branch below runs, so the
                    // callbacks there see the reset state.
                    VideoPlayManager.resetOnError(VideoPlayManager.this);

                    boolean handleExternally = false;
                    // Only live streams whose callback does not intercept the error take this
                    // path; for everything else handleExternally stays false and the host is told
                    // to stop.
                    if (VideoPlayManager.this.isLive() && VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null
                            && !VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).interceptError(whatResult, extraInt)) {
                        // For a retryable error the cover is reset and the host stop is
                        // suppressed. A blocked or restricted error, or one with no message to
                        // show, only sizes the cover and still lets the host stop. Otherwise
                        // progress is updated and the stop is suppressed.
                        if (canRetry(whatResult, extraInt)) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).resetCoverState();
                            handleExternally = true;
                        } else if (!shouldShowMessage(matchId, message)) {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).setCoverSize(whatResult, extraInt);
                        } else {
                            VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onProgressUpdate(whatResult, extraInt);
                            handleExternally = true;
                        }
                    }

                    if (VideoPlayManager.getVideoHost(VideoPlayManager.this) != null && !handleExternally) {
                        VideoPlayManager.getVideoHost(VideoPlayManager.this).onVideoStop(whatResult, extraInt, message);
                    }
                    // Error handling is always finished for the current player, whichever branch
                    // was taken above.
                    VideoPlayManager.finishErrorHandling(VideoPlayManager.this);
                }
            }

            public final boolean canRetry(int whatResult, int extraInt) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17454, (short) 3);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 3,
                            new Object[]{this, Integer.valueOf(whatResult), Integer.valueOf(extraInt)});
                }
                return VideoErrorMessages.isRetryable(whatResult, extraInt);
            }

            public final boolean shouldShowMessage(String matchId, String message) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17454, (short) 4);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 4, this, matchId, message);
                }
                // A message is shown only if its text passes the message check and the error is
                // neither blocked nor restricted for this match.
                return VideoErrorMessages.canShowMessage(message)
                        && !ErrorCodeChecker.isBlockedError(whatResult, extraInt, matchId)
                        && !ErrorCodeChecker.isRestrictedError(whatResult, extraInt, matchId);
            }

            public final void reportErrorCode(int whatResult, int errorCode, int errorCodeOther, int errorCodeExtra) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17454, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, Integer.valueOf(whatResult), Integer.valueOf(errorCode),
                            Integer.valueOf(errorCodeOther), Integer.valueOf(errorCodeExtra));
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("boss_video_code", "" + whatResult);
                params.put("boss_video_error_code", "" + errorCode);
                params.put("boss_video_error_code_position", "" + errorCodeOther);
                params.put("boss_video_sub_error_code", "" + errorCodeExtra);

                // A start time of 0 means it was already consumed or never set. It is cleared
                // after use, so the prepared time is attached only to the first error after a
                // start.
                if (VideoPlayManager.getPlayStartTime(VideoPlayManager.this) != 0L) {
                    long time = System.currentTimeMillis() - VideoPlayManager.getPlayStartTime(VideoPlayManager.this);
                    VideoPlayManager.setPlayStartTime(VideoPlayManager.this, 0L);
                    params.put("boss_video_prepared_time", "" + time);
                }
                //错误上报
                new ReportEvent2.ReportEventBuilder()
                        .setId("ev_video_error_code")
                        .putParam("article_id", VideoPlayManager.getReportInfo(VideoPlayManager.this).newsId)
                        .putParam("article_type", VideoPlayManager.getReportInfo(VideoPlayManager.this).articleType)
                        .putParam("video_vid", VideoPlayManager.getReportInfo(VideoPlayManager.this).vid)
                        .putParam("error_code", errorCode + "." + errorCodeExtra)
                        .report();
            }
        });
        // Returning false means this error is never marked as consumed for the player.
        return false;
    }

    /**
     * 播放信息回调
     *
     * @param v     回调的播放器
     * @param whatA 信息类型
     * @param extra 信息参数
     */
    @Override
    public boolean onInfo(final ITVKMediaPlayer v, final int whatA, final Object extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 90);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 90, new Object[]{this, v, Integer.valueOf(whatA), extra});
        }
        // These info codes are handled synchronously on the player thread before the main-thread
        // hop.
        switch (whatA) {
            case 33:
                // Code 33 ends the perf session for this vid and marks the start of "cgi" timing;
                // code 34 records the elapsed "cgi" time.
                PlayerPerfTrace.finishSession(vid);
                if (traceReporter != null) {
                    traceReporter.markStart("cgi");
                }
                break;
            case 34:
                if (traceReporter != null) {
                    traceReporter.recordElapsed("cgi");
                }
                break;
            case 53:
                if (controller != null) {
                    controller.onWorkerEvent(extra);
                }
                break;
            case 93:
                if (controller != null) {
                    controller.onSecureStrategy(extra);
                }
                break;
            default:
                break;
        }
        // Every info code is passed to the block log, not only the ones handled above.
        PlayerBlockLog.reportBlock(whatA);
        postToMain(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17451, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VideoPlayManager.this, v, Integer.valueOf(whatA), extra);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17451, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                // Main-thread handling applies only while v is still the current player; the
                // controller sees every code before the switch below.
                if (v == VideoPlayManager.getMediaPlayer(VideoPlayManager.this)) {
                    if (VideoPlayManager.getTvkController(VideoPlayManager.this) != null) {
                        VideoPlayManager.getTvkController(VideoPlayManager.this).onInfo(whatA, extra);
                    }

                    switch (whatA) {
                        case 21:
                            // Code 21 starts buffering tracking only when the player is playing
                            // and not yet marked ready.
                            if (VideoPlayManager.getMediaPlayer(VideoPlayManager.this).isPlaying()
                                    && !VideoPlayManager.isPlayerReady(VideoPlayManager.this)) {
                                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).resumeIfVisible();
                                }
                                if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getTraceSession(VideoPlayManager.this).startBuffering();
                                }
                            }
                            // The return value is unused; the offline check below reads the live
                            // flag directly.
                            VideoPlayManager.this.isLive();
                            // On-demand playback that starts buffering while offline is stopped
                            // and reported through onError with a synthetic error, so it follows
                            // the normal error path. Live streams are left to wait.
                            if (!VideoPlayManager.getLive(VideoPlayManager.this) && !VideoSdkHelper.isNetworkOnline()) {
                                VideoPlayManager.this.stop();
                                VideoPlayManager.this.onError(v, new TVKError(10200, 112003));
                            }
                            break;
                        case 22:
                            if (VideoPlayManager.getTraceSession(VideoPlayManager.this) != null) {
                                VideoPlayManager.getTraceSession(VideoPlayManager.this).endBuffering();
                            }
                            if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                // Code 22 hides only the loading view while playback is under way
                                // and otherwise hides the controller view.
                                if (VideoPlayManager.this.isInPlayBackState()) {// 播放过程中
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideLoading();
                                } else {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).hideControllerView();
                                }
                            }
                            break;
                        case 46:
                            // The extra for code 46 must be an Integer, or the cast throws; 0
                            // means the switch succeeded.
                            int result = (Integer) extra;
                            // 切换成功
                            if (result == 0) {
                                if (VideoPlayManager.getPlayStateCallback(VideoPlayManager.this) != null) {
                                    VideoPlayManager.getPlayStateCallback(VideoPlayManager.this).onDefinitionSwitched();
                                }
                            } else if (!VideoPlayManager.getMuted(VideoPlayManager.this)) {
                                String newDef = DefinitionUtils.getDefinitionName(
                                        VideoPlayManager.getReportPageId(VideoPlayManager.this));
                                String message = TextUtils.isEmpty(newDef) ? "正在切换清晰度，请稍候"
                                        : String.format(Locale.CHINA, "正切换为%s，请稍候", newDef);
                                ToastHelper2.getInstance().showTip(message, 0);
                            }
                            break;
                        case 63:
                            VideoPlayManager.updatePlayerState(VideoPlayManager.this);
                            break;
                        case 62:
                            VideoPlayManager.resetPlayerState(VideoPlayManager.this);
                            break;
                        case 44:
                            // For codes 44 and 43 a muted flag suppresses one tip and is then
                            // cleared, so only the next definition result shows a toast.
                            if (VideoPlayManager.getMuted(VideoPlayManager.this)) {
                                VideoPlayManager.setMuted(VideoPlayManager.this, false);
                                break;
                            }
                            ToastHelper2.getInstance().showShortTip("清晰度切换失败");
                            break;
                        case 43:
                            if (VideoPlayManager.getMuted(VideoPlayManager.this)) {
                                VideoPlayManager.setMuted(VideoPlayManager.this, false);
                                break;
                            }
                            ToastHelper2.getInstance().showShortTip("清晰度切换成功");
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Info events are always reported as handled, even for unknown codes or a stale player.
        return true;
    }
}
