package com.tencent.news.video;

import android.media.AudioManager;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.tencent.ads.tvkbridge.logic.TVKAdManagerExKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.pay.service.CpVipHelper;
import com.tencent.news.qnplayer.TextHolder;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnplayer.tvk.TvkPlayerListenerRegistry;
import com.tencent.news.qnplayer.tvk.TvkVideoLifeObservers;
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.behavior.ContinuePlayCompat;
import com.tencent.news.video.manager.ScreenCaptureController;
import com.tencent.news.video.trace.VideoTrace;
import com.tencent.news.video.utils.TvkUserInfoBuilder;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;

public class VideoPlayManager implements VideoPlayerApi {
    public TVKPlayerVideoInfo playerVideoInfo;
    public VideoParams videoParams;
    public String vid;
    @Nullable
    public PlayController controller;
    /**
     * 音频管理器
     */
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public VideoTrace traceReporter;
    @Nullable
    public TvkPlayerListener coverController;
    @Nullable
    public VideoPlayerCallback captureListener;
    public PlayTask startTask;
    public TVKUserInfo userInfo;
    @Nullable
    public String logTag;
    public TvkDefinitionList definition4;
    public String logTag2;
    public boolean isAudioFocused;
    public int playState;
    public boolean isLive;
    public boolean isAdPlaying;
    public VideoReportInfo reportInfo;
    public String definition3;
    public String definition2;
    public long playStartTime;
    public boolean isPaused2;
    public boolean isFullScreen;
    public boolean isLive2;
    public Boolean audioFocusGranted2;
    public ScreenCaptureController frameCapturer;
    public float playbackSpeed;
    public boolean definitionChanged;
    public TvkVideoLifeObservers lifeObservers;
    public ITVKMediaPlayer mediaPlayer;
    public PlaybackInfoSource tvkPlayer;
    public ContinuePlayCompat continuePlayCompat;

    // 供内部类访问的方法
    public static ScreenCaptureController accessFrameCapturer(VideoPlayManager manager) {
        return manager.frameCapturer;
    }

    public static void accessReuseMediaPlayer(VideoPlayManager manager) {
        manager.reuseMediaPlayer();
    }

    public static long accessPlayStartTime(VideoPlayManager manager) {
        return manager.playStartTime;
    }

    public static void accessOnPlayStateChanged(VideoPlayManager manager, boolean z) {
        manager.onPlayStateChanged(z);
    }

    public static VideoPlayerCallback accessCaptureListener(VideoPlayManager manager) {
        return manager.captureListener;
    }

    /**
     * Returns the value written so callers can use the assignment as an expression.
     */
    public static long accessSetPlayStartTime(VideoPlayManager manager, long time) {
        manager.playStartTime = time;
        return time;
    }

    public static boolean accessCheckMediaPlayer(VideoPlayManager manager) {
        return manager.checkMediaPlayer();
    }

    public static VideoParams accessVideoParams(VideoPlayManager manager) {
        return manager.videoParams;
    }

    public static void accessReleaseBeforePlay(VideoPlayManager manager) {
        manager.releaseBeforePlay();
    }

    public static ITVKMediaPlayer accessMediaPlayer(VideoPlayManager manager) {
        return manager.mediaPlayer;
    }

    public static boolean accessIsAudioFocused(VideoPlayManager manager) {
        return manager.isAudioFocused;
    }

    public static boolean accessDefinitionChanged(VideoPlayManager manager) {
        return manager.definitionChanged;
    }

    public static void accessResetPlayerState(VideoPlayManager manager) {
        manager.resetPlayerState();
    }

    public static String accessAppendTag(VideoPlayManager manager, String text) {
        return manager.appendTag(text);
    }

    public static boolean accessIsFullScreen(VideoPlayManager manager) {
        return manager.isFullScreen;
    }

    public void abandonAudioFocus() {
        // Only an explicit false skips the call; a null audioFocusGranted2 (never decided) still
        // abandons focus, so the first call always goes through.
        if (audioFocusGranted2 != null && !audioFocusGranted2) {
            LogFacade.warnMessage(logTag2, "abandonAudioFocus: false");
            return;
        }
        LogFacade.warnMessage(logTag2, "abandonAudioFocus by video");
        // Recording false before releasing makes repeated calls no-ops until focus is marked
        // granted again.
        audioFocusGranted2 = false;

        // 取消焦点
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    public void attachPlayerView() {
        if (mediaPlayer != null && controller != null) {
            mediaPlayer.updatePlayerVideoView(controller.getVideoView());
        }
    }

    public void attachVideoPlayController(@Nullable PlayController controller) {
        this.controller = controller;
        // coverController always follows the controller, and both are cleared together when null
        // is attached.
        this.coverController = controller == null ? null : controller.getTvkHolder();
        if (startTask != null) {
            // A pending start task must target the newly attached controller, otherwise it would
            // start on the old view.
            this.startTask.controller = this.controller;
        }
    }

    /**
     * 自动切换清晰度
     */
    public void autoSwitchDefinition(String df) {
        // A null definition is ignored entirely, including the restart.
        if (df != null) {
            definition3 = df;
            definition2 = df;
            // Marks that the definition was changed by this manager; readers reach it through
            // accessDefinitionChanged.
            definitionChanged = true;
            try {
                // switchDefinition can throw in some player states; the error is swallowed so that
                // start() still runs with the new definition recorded.
                mediaPlayer.switchDefinition(df);
            } catch (IllegalStateException e) {
                // ignore
            }
            start();
        }
    }

    public boolean canPause() {
        // Pausing is allowed only when inBlackList() reports false.
        return !inBlackList();
    }

    public void clearVideoInfo() {
        this.playerVideoInfo = null;
        this.videoParams = null;
    }

    public void connect(ITVKVideoFxProcessor processor) {
        if (processor != null && mediaPlayer != null) {
            mediaPlayer.connectPostProcessor(processor);
        }
    }

    public void detachPlayerView() {
        if (mediaPlayer != null) {
            mediaPlayer.updatePlayerVideoView(null);
        }
    }

    public void disconnect(ITVKVideoFxProcessor processor) {
        if (processor != null && mediaPlayer != null) {
            mediaPlayer.disconnectPostProcessor(processor);
        }
    }

    /**
     * 调试模式下检查是否在释放前被回收
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // In debug builds, collecting this object while playState is not 7 throws, so every
        // instance must reach that state before it becomes unreachable; a leaked manager surfaces
        // here instead of silently keeping the player alive.
        if (VideoSdkHelper.isDebugMode() && playState != 7) {
            throw new IllegalStateException("videoPlayManager finalize with out release");
        }
    }

    public VideoReportInfo getBossInfo() {
        return reportInfo;
    }

    /**
     * 获取缓冲进度
     */
    public int getBufferPercentage() {
        return mediaPlayer != null ? mediaPlayer.getBufferPercent() : 0;
    }

    /**
     * 获取当前清晰度
     */
    public String getCurrentDefinition() {
        // The current definition is kept in the field named logTag.
        return logTag;
    }

    /**
     * 获取清晰度列表
     */
    public TvkDefinitionList getCurrentDefinitionList() {
        return definition4;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
    }


    /**
     * 获取播放器定义 (逻辑定义)
     *
     * @return 逻辑定义(标记)
     */
    public String getDefinition() {
        // A fixed definition in the video params overrides whatever the controller's listener
        // would report.
        if (videoParams != null && !TextUtils.isEmpty(videoParams.getFixedDefinition())) {
            return videoParams.getFixedDefinition();
        }
        TextHolder holder = controller == null ? null : controller.getPlayerEventListener();
        if (holder == null) {
            // Without a controller listener the shared DefinitionStore supplies the text, so
            // holder is never null below.
            holder = DefinitionStore.instance;
        }
        // The resolved value is cached in definition3 as a side effect of reading it.
        definition3 = holder.getText();
        return definition3;
    }

    /**
     * 获取播放器状态数据dump信息
     */
    public String getDumpInfo() {
        // Returns null, not an empty string, when no media player exists.
        return mediaPlayer != null ? "\r\n#video record: \r\n"
                + (traceReporter != null ? traceReporter.buildTraceText() : "") + "\r\n"
                + "use clip: " + Services.call(VideoFeatureFlags.class).isSupportMute() + "\r\n"
                + mediaPlayer.getStreamDumpInfo() : null;
    }

    /**
     * 获取视频总的时长
     *
     * @return 毫秒
     */
    @Override
    public long getDuration() {
        long duration = 0;
        // Duration sources are tried in order: the item's clock string, then the report info, then
        // the player itself; the first positive value wins.
        if (videoParams != null && videoParams.getItem() != null
                && videoParams.getItem().getPlayVideoInfo() != null) {
            String videoDuration = videoParams.getItem().getPlayVideoInfo().getDuration();
            duration = StringUtil.parseClockToSeconds(videoDuration);
        }

        if (duration > 0) {
            // The item's duration is parsed to seconds, so "01:30" gives 90 and is returned as
            // 90000 ms.
            return duration * 1000;
        }

        if (reportInfo != null) {
            // dtVideoTotalDuration is in seconds; the long literal makes the multiply happen in
            // long.
            duration = reportInfo.dtVideoTotalDuration * 1000L;
        }

        // Live streams never fall back to the player's duration, so they can end up returning 0 or
        // a non-positive report value.
        if (duration <= 0 && mediaPlayer != null && (!isLive)) {
            duration = mediaPlayer.getDuration();
            return duration;
        }

        return duration;
    }

    @Nullable
    public String getHlsTagInfo(String key) {
        if (mediaPlayer != null) {
            return mediaPlayer.getHlsTagInfo(key);
        }
        // Returns an empty string without a player even though the method is marked nullable; a
        // player may still return null.
        return "";
    }

    /**
     * 获取内部Observer
     */
    public TvkPlayerListenerRegistry getInnerTvkVideoLifeObserver() {
        return lifeObservers;
    }

    /**
     * 获取赛事ID
     *
     * @return 赛事ID, 没有时为空字符串
     */
    public String getMatchId() {
        // Both a missing params object and a null match id collapse to an empty string.
        String matchId = videoParams == null ? "" : videoParams.getMatchId();
        return matchId == null ? "" : matchId;
    }

    public int getMediaPlayerStatus() {
        return this.playState;
    }

    @Override
    public float getPlaySpeed() {
        return playbackSpeed;
    }

    /**
     * 获取播放器状态
     */
    @Override
    public int getPlayerStatus() {
        return this.playState;
    }

    /**
     * 获取插件vid
     */
    public String getPluginVid() {
        return getVid();
    }

    @Nullable
    public Object getRealPlayer() {
        return mediaPlayer;
    }

    /**
     * @return 会员视频可播放的时间
     */
    @Override
    public long getRecordDuration() {
        final long duration = getDuration();
        final VideoParams videoParams = this.videoParams;
        if (videoParams == null) {
            return duration;
        }

        final Item item = videoParams.getItem();
        if (item == null) {
            return duration;
        }
        final float freeDuration;
        if (ListItemUtils2.isColumnTag(item)) {
            freeDuration = ListItemUtils2.getVideoFreeDuration(item);
        } else {
            freeDuration = item.getVideoFreeDuration();
        }
        // A free duration of zero or less means no trial limit applies, so the full duration is
        // returned.
        if (freeDuration <= 0) {
            return duration;
        }
        // Members with CP VIP access are not capped by the free duration.
        if (CpVipHelper.isCpVipAccessible(item)) {
            // 开通了会员，Cp就任意播放
            return duration;
        }

        long previewDurationSec = reportInfo != null ? reportInfo.previewDurationSec : 0;
        if (previewDurationSec > 0) {
            // Both limits are in seconds: with a free duration of 30 and a preview of 20, playback
            // is capped at 20 * 1000 = 20000 ms; a preview of 0 or less falls through to the free
            // duration alone.
            return Math.min((long) freeDuration, previewDurationSec) * 1000;
        }
        return ((long) freeDuration) * 1000;
    }

    public boolean getStartWhenPrepared() {
        return isAudioFocused;
    }

    @Override
    public String getTagBase() {
        return logTag2;
    }

    /**
     * 获取播放器
     */
    @Override
    @Nullable
    public PlaybackInfoSource getTvkPlayer() {
        return tvkPlayer;
    }


    /**
     * 腾讯视频需要的用户信息
     */
    public TVKUserInfo getUserInfo() {
        boolean isVipUser = videoParams != null && videoParams.isVipUser();
        // User info is rebuilt on every call so it reflects the current params and VIP flag; with
        // no params it is built from a null cookie provider and a non-VIP flag.
        userInfo = TvkUserInfoBuilder.buildUserInfo(this.videoParams == null ? null : this.videoParams.getCookieProvider(), isVipUser);
        return userInfo;
    }

    public String getVid() {
        if (playerVideoInfo != null) {
            final String vid = TVKAdManagerExKt.getVid(playerVideoInfo);
            // The id from the video info takes priority, and the stored vid is only a fallback;
            // without video info the result is an empty string even if vid is set.
            return vid != null ? vid : this.vid;
        }
        return "";
    }

    public void getVideoFrame() {
        // The no-argument form always passes true.
        getVideoFrame(true);
    }

    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return mediaPlayer == null ? null : mediaPlayer.getVideoFxProcessor();
    }

    /**
     * 获取视频的高度
     */
    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public VideoParams getVideoParams() {
        return videoParams;
    }

    /**
     * 获取视频的宽度
     */
    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }
}
