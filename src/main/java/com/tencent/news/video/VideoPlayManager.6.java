package com.tencent.news.video;

import android.media.AudioManager;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.VideoPlayerReportKt;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.VideoDefinition;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnplayer.tvk.TvkVideoLifeObservers;
import com.tencent.news.rose.view.ResultCallback;
import com.tencent.news.system.RequestAudioAtWorkThreadException;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.trace.VideoTraceCallback;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;
import java.util.HashMap;

/**
 * 视频播放管理
 */
public class VideoPlayManager implements VideoPlayerApi {
    public static int instanceCount;
    public static final HashMap<String, String> blackList;
    public static boolean firstCreated;
    public static Boolean cachedFlag;

    public TVKPlayerVideoInfo playerVideoInfo;
    public VideoParams videoParams;
    public String vid;
    public String channelId;
    public ResultCallback changeListener;
    @Nullable
    public PlayController controller;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public VideoTrace traceReporter;
    @Nullable
    public TvkPlayerListener tvkListener;
    @Nullable
    public VideoPlayerCallback playListener;
    public VideoTraceCallback traceObserver;
    public PlayTask startTask;
    public TVKUserInfo userInfo;
    @Nullable
    public AdStateListener adPlayListener;
    public PowerManager.WakeLock wakeLock;
    @Nullable
    public String lastDefinition;
    public String logTag;
    public int playState;
    public VideoReportInfo reportInfo;
    public String definition;
    public boolean mute;
    public Boolean hasAudioFocus;
    public boolean handleTouch;
    public boolean preStarted;
    public boolean pausedByFocusLoss;
    public boolean stoppedByFocusLoss;
    public float playSpeedRatio;
    public boolean adOn;
    public boolean definitionSwitched;
    public int xyAxis;
    public NetStatusListener networkListener;
    public boolean viewPaused;
    public TvkVideoLifeObservers lifeObservers;
    public ITVKMediaPlayer mediaPlayer;

    /**
     * Takes audio focus for video playback; does nothing while hasAudioFocus is already TRUE, so
     * repeated calls don't stack requests. A null flag counts as not holding focus.
     */
    public void requestAudioFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        Boolean focus = hasAudioFocus;
        if (focus != null && focus) {
            LogFacade.warnMessage(logTag, "hasAudioFocus:true");
            return;
        }
        // The flag is set before the system request is made, so a re-entrant call during the
        // request returns early instead of requesting again.
        hasAudioFocus = Boolean.TRUE;
        LogFacade.warnMessage(logTag, "requestAudioFocus by video");
        // The focus listener is built once and reused, so a later abandon call releases focus for
        // the same listener object that requested it.
        if (audioFocusListener == null) {
            audioFocusListener = AudioFocusChangeInUiKt.wrapOnUiThread(new AudioManager.OnAudioFocusChangeListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(17462, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, VideoPlayManager.this);
                    }
                }

                @Override
                public void onAudioFocusChange(int focusChange) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17462, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, focusChange);
                        return;
                    }
                    LogFacade.warnMessage(VideoPlayManager.logTagOf(VideoPlayManager.this),
                            "audiofocus_focusChange:" + focusChange);
                    boolean resume = true;
                    // -2 is a transient loss: playback is paused and pausedByFocusLoss is set so a
                    // later gain can resume it. An ad that is playing is left untouched and keeps
                    // the focus flag.
                    if (focusChange == -2) {
                        // 短暂失去焦点：暂停，等重新获得焦点后再继续播放
                        if (VideoPlayManager.this.isPlaying()) {
                            if (!VideoPlayManager.this.isPlayingAD()) {
                                VideoPlayManager manager = VideoPlayManager.this;
                                manager.pausedByFocusLoss = true;
                                // Watch history is written before pause() so the position recorded
                                // is the one at the moment focus was lost.
                                WatchHistoryUtils.record(false, VideoPlayManager.controllerOf(manager),
                                        VideoPlayManager.currentVidOf(VideoPlayManager.this));
                                VideoPlayManager.this.pause();
                                if (VideoPlayManager.controllerOf(VideoPlayManager.this) != null) {
                                    VideoPlayManager.controllerOf(VideoPlayManager.this).onPauseByAudioFocusLoss();
                                }
                                VideoPlayManager.setHasAudioFocus(VideoPlayManager.this, Boolean.FALSE);
                            }
                        } else {
                            // Not playing when the transient loss arrives: clearing
                            // pausedByFocusLoss stops a later gain from starting playback the user
                            // never had running.
                            VideoPlayManager manager = VideoPlayManager.this;
                            manager.pausedByFocusLoss = false;
                            VideoPlayManager.setHasAudioFocus(manager, Boolean.FALSE);
                        }
                    } else if (focusChange != 1 && focusChange != 2) {
                        if (focusChange == -1) {
                            if (VideoPlayManager.this.isPlaying()) {
                                // -1 is a permanent loss: focus is given up right away, while
                                // still playing, and the controller pauses the video.
                                // stoppedByFocusLoss marks that no automatic resume follows.
                                VideoPlayManager.this.abandonAudioFocus();
                                if (!VideoPlayManager.this.isPlayingAD()) {
                                    VideoPlayManager manager = VideoPlayManager.this;
                                    manager.stoppedByFocusLoss = true;
                                    if (VideoPlayManager.controllerOf(manager) != null) {
                                        VideoPlayManager.controllerOf(VideoPlayManager.this).pause();
                                        VideoPlayManager.controllerOf(VideoPlayManager.this).onPauseByAudioFocusLoss();
                                    }
                                }
                            } else {
                                VideoPlayManager.setHasAudioFocus(VideoPlayManager.this, Boolean.FALSE);
                                VideoPlayManager.this.pausedByFocusLoss = false;
                            }
                        }
                    } else {
                        // A gain resumes only when this manager paused itself on a transient loss,
                        // the app allows auto resume and canResumeOnFocusGain agrees. The
                        // resumed-by-gain flag is true only for the length of the start() call,
                        // and only when the remote switch is set and true.
                        if (VideoPlayManager.this.pausedByFocusLoss && AppEnv.canAutoResume()
                                && VideoPlayManager.canResumeOnFocusGain(VideoPlayManager.this)) {
                            VideoPlayManager.setResumedByFocusGain(VideoPlayManager.this,
                                    VideoPlayManager.focusResumeSwitch() == null
                                    || !VideoPlayManager.focusResumeSwitch().booleanValue() ? false : resume);
                            VideoPlayManager.this.start();
                            VideoPlayManager.setResumedByFocusGain(VideoPlayManager.this, false);
                        }
                        // Cleared on every gain, whether or not playback was resumed, so one loss
                        // can trigger at most one resume.
                        VideoPlayManager.this.pausedByFocusLoss = false;
                    }
                }
            });
        }
        // A fresh request cancels any earlier permanent-loss stop.
        stoppedByFocusLoss = false;
        // Focus is meant to be requested from the main thread; a call from another thread is
        // reported as an exception but still goes through.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppEnv.getExceptionReporter()
                    .report(new RequestAudioAtWorkThreadException("RequestAudioAtWorkThreadException"));
        }
        AudioManager manager = audioManager;
        AudioManager.OnAudioFocusChangeListener listener = audioFocusListener;
        // 3 and 2 are passed to the hook and to requestAudioFocus alike so the recorded request
        // matches the real one. The hook runs first.
        AudioFocusRequestHook.beforeRequest(listener, 3, 2, "com.tencent.news.video.VideoPlayManager", 751);
        manager.requestAudioFocus(listener, 3, 2);
    }

    public void resetPreStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        preStarted = false;
    }

    public void resumeView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this);
            return;
        }
        viewPaused = false;
    }

    /**
     * 跳转到指定播放位置
     */
    @Override
    public void seekTo(int seekTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, seekTime);
            return;
        }
        seekToInternal(seekTime, true);
    }

    /**
     * 精准跳转到指定播放位置
     */
    @Override
    public void seekToAccurate(int seekTime) {
        // This calls seekToInternal with the same arguments as seekTo, so both seeks currently
        // behave the same.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, seekTime);
            return;
        }
        seekToInternal(seekTime, true);
    }

    public void setAdOn(boolean adOn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, adOn);
            return;
        }
        this.adOn = adOn;
    }

    /**
     * 设置广告播放状态监听器
     */
    public void setAdPlayListener(AdStateListener adPlayListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, this, adPlayListener);
            return;
        }
        this.adPlayListener = adPlayListener;
    }

    /**
     * A null report info is replaced by an empty VideoReportInfo, so this.reportInfo is never null
     * after this call. The trace gets the item, channel and special ids only if a trace reporter
     * already exists.
     */
    public void setBossInfo(VideoReportInfo reportInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 121);
        if (redirector != null) {
            redirector.redirect((short) 121, this, reportInfo);
            return;
        }
        this.reportInfo = reportInfo;
        if (reportInfo == null) {
            this.reportInfo = new VideoReportInfo();
        }
        VideoTrace trace = traceReporter;
        if (trace != null) {
            trace.putParam("itemId", this.reportInfo.newsId);
            traceReporter.putParam("channelId", this.reportInfo.channel_id);
            traceReporter.putParam("specialId", this.reportInfo.specialID);
        }
    }

    /**
     * 设置是否循环播放
     */
    public void setLoopback(boolean isLoopBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, isLoopBack);
            return;
        }
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setLoopback(isLoopBack);
        }
    }

    public void setOnChangeListener(ResultCallback changeListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, this, changeListener);
            return;
        }
        this.changeListener = changeListener;
    }

    /**
     * 静音
     */
    @Override
    public void setOutputMute(boolean isMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, this, isMute);
            return;
        }
        setOutputMute(isMute, true);
    }

    /**
     * 注册播放状态回调
     */
    public void setPlayListener(VideoPlayerCallback playListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, playListener);
            return;
        }
        this.playListener = playListener;
    }

    /**
     * 设置播放倍速
     */
    @Override
    public void setPlaySpeedRatio(float ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, new Object[]{this, Float.valueOf(ratio)});
            return;
        }
        // The ratio is stored even with no player yet; the player is updated at once only when it
        // exists.
        playSpeedRatio = ratio;
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setPlaySpeedRatio(ratio);
        }
    }

    public void setShouldMute(boolean isMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 166);
        if (redirector != null) {
            redirector.redirect((short) 166, this, isMute);
            return;
        }
        mute = isMute;
    }

    /**
     * When ignoreSameVid is off and the vid is empty or equal to the current one, the params are
     * not applied; only the change listener is told, with the vid and pid. Otherwise the params
     * are applied. Null params are stored but trigger nothing.
     */
    public void setVideoParams(VideoParams videoParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, videoParams);
            return;
        }
        this.videoParams = videoParams;
        if (videoParams != null) {
            String vid = videoParams.getVid();
            if (!this.videoParams.isIgnoreSameVid() && (TextUtils.isEmpty(vid) || vid.equals(this.vid))) {
                ResultCallback listener = changeListener;
                if (listener != null) {
                    listener.onResult(vid, this.videoParams.getPid());
                }
            } else {
                applyVideoParams(this.videoParams);
            }
        }
    }

    /**
     * The observer is kept so a trace reporter made later can be given it. An existing reporter
     * gets it now.
     */
    public void setVideoTraceObserver(@NonNull VideoTraceCallback observer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, observer);
            return;
        }
        traceObserver = observer;
        VideoTrace trace = traceReporter;
        if (trace != null) {
            trace.setListener(observer);
        }
    }

    @Override
    public void setXYaxis(int xyAxis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, this, xyAxis);
            return;
        }
        this.xyAxis = xyAxis;
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setXYaxis(xyAxis);
        }
    }

    @Override
    public boolean shouldHandleHorizontal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 159);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 159, this);
        }
        return canHandleHorizontal();
    }

    public boolean shouldHandleTouch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 149);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 149, this);
        }
        return handleTouch;
    }

    public boolean shouldMute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85, this);
        }
        return mute;
    }

    @Override
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        startPlayback(false);
    }

    @Override
    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        stop(true);
    }

    /**
     * definitionSwitched is set only after switchDefinition(fileInfo) returns, so that call sees
     * the previous value.
     */
    public void switchDefinition(@NonNull VideoDefinition fileInfo, boolean resetDefinition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, new Object[]{this, fileInfo, Boolean.valueOf(resetDefinition)});
            return;
        }
        switchDefinition(fileInfo);
        definitionSwitched = resetDefinition;
    }

    /**
     * 刷新播放器视图
     */
    public void updatePlayerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this);
            return;
        }
        ITVKMediaPlayer player = mediaPlayer;
        if (player != null) {
            PlayController playController = controller;
            if (playController != null) {
                player.updatePlayerVideoView(playController.getVideoView());
            }
        }
    }

    public void updateUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 153);
        if (redirector != null) {
            redirector.redirect((short) 153, this);
            return;
        }
        // Runs only when a player exists. The log reads the userInfo field, so it relies on
        // getUserInfo() leaving that field set.
        if (mediaPlayer != null) {
            TVKUserInfo tvkUserInfo = getUserInfo();
            mediaPlayer.updateUserInfo(tvkUserInfo);
            LogUtils3.logInfo(logTag,
                    "update userinfo hasCookie:" + !TextUtils.isEmpty(userInfo.getLoginCookie()) + " uin:"
                    + userInfo.getUin() + " available:" + VideoSdkHelper.isMainAccountAvailable());
        }
    }

    /**
     * Runs only with a controller and an item. While report info exists but has no dtItemParams
     * yet, the same call is re-posted after 200 ms until they appear.
     */
    public void updateVideoReportInfo(Item item, boolean biExp, boolean dtExp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, item, Boolean.valueOf(biExp), Boolean.valueOf(dtExp)});
            return;
        }
        if (this.controller != null && item != null) {
            if (this.reportInfo == null || this.reportInfo.dtItemParams != null) {
                if (this.reportInfo != null) {
                    // With dtExp the item params are always refreshed. Otherwise they are
                    // refreshed only once an intercepted report matches this item's vid, and the
                    // interceptDt flag is then cleared.
                    if (dtExp) {
                        this.reportInfo.dtItemParams = ItemReportParams.getItemReportMap(item);
                    } else if (this.reportInfo.interceptDt && StringUtil.isSameOrBothEmpty(this.reportInfo.vid, item.getVideoVid())) {
                        this.reportInfo.dtItemParams = ItemReportParams.getItemReportMap(item);
                        this.reportInfo.interceptDt = false;
                        ITVKVideoViewBase view = this.controller.getVideoView();
                        // playState 4 and 5 are the states treated here as playing; the player
                        // report is pushed again only in those states and only with a view.
                        boolean isPlaying = this.playState == 4 || this.playState == 5;
                        if (isPlaying && view != null) {
                            VideoPlayerReportKt.updateVideoPlayer(createReportBuilder(), biExp);
                        }
                    }
                }
            } else {
                postDelayedTask(() -> dispatchReportInfo(item, biExp, dtExp), 200L);
            }
        }
    }

    /**
     * Acquires only a lock that exists and is not held, so repeated calls don't stack
     * acquisitions. Failures are logged and swallowed.
     */
    public final void acquireWakeLock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 163);
        if (redirector != null) {
            redirector.redirect((short) 163, this);
            return;
        }
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && !lock.isHeld()) {
            try {
                wakeLock.acquire();
            } catch (Exception e) {
                LogFacade.error(logTag, "acquireLock error");
            }
        }
    }

    public final void applyAudioGain(boolean isOutputMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 165);
        if (redirector != null) {
            redirector.redirect((short) 165, this, isOutputMute);
            return;
        }
        // The gain ratio is set only while the player libraries are not all loaded: 0.0 to mute,
        // 1.0 for full volume. mediaPlayer must be non-null on this path.
        if (!TPLibraryLoader.isAllLibrariesSuccessfullyLoaded()) {
            if (isOutputMute) {
                mediaPlayer.setAudioGainRatio(0.0f);
            } else {
                mediaPlayer.setAudioGainRatio(1.0f);
            }
        }
    }

    public final void onStartReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        // Mute is only ever turned on here, never off: a showing controller adds mute to the
        // existing setting.
        this.mute |= this.controller != null && this.controller.isControllerShowing();
        applyMute(this.mute);
    }

    public final void applyPreloadOption(boolean isPreload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, isPreload);
            return;
        }
        // Without video params nothing is bound. The isPreload argument only switches reporting;
        // exposure follows isDtReportable().
        if (videoParams == null) {
            return;
        }
        VideoPlayerReportKt.bindVideoPlayer(createReportBuilder().setExposureEnabled(isDtReportable()).setReportEnabled(isPreload));
    }

    public final void checkFhdDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16173, (short) 127);
        if (redirector != null) {
            redirector.redirect((short) 127, this);
            return;
        }
        // The fhd definition is refused only for content with a match id, and only when the
        // definition changed from the last one. definition is then reset to empty, so the next
        // check won't fire again. definition must be non-null here.
        if (definition.equals("fhd") && !definition.equals(lastDefinition) && !TextUtils.isEmpty(getMatchId())) {
            ToastHelper2.getInstance().showDefault("蓝光为腾讯体育会员专享");
            definition = "";
            LogFacade.warnMessage(logTag, "Change to FHD failure. match id : " + getMatchId());
        }
    }
}
