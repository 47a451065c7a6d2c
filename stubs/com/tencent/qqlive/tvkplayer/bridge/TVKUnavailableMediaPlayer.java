package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player SDK's media player. The SDK's decoding and rendering engine is not
 * part of this build, so no video is ever played: each open ends in an error to the error
 * listener (module {@link #ERROR_MODULE_NO_ENGINE}). The player keeps what it is given (listeners,
 * video and user info, view, definition, mute, speed, loop, scale type, seek position,
 * post-processors) and answers with it.
 */
public class TVKUnavailableMediaPlayer implements ITVKMediaPlayer {

    /** Error module reported when a video is opened: the player engine is missing. */
    public static final int ERROR_MODULE_NO_ENGINE = 100;

    private final Context context;
    private TVKUserInfo userInfo;
    private TVKPlayerVideoInfo videoInfo;
    private ITVKVideoViewBase videoView;
    private String definition;
    private boolean opened;
    private boolean paused;
    private boolean outputMute;
    private float audioGainRatio = 1.0f;
    private float playSpeedRatio = 1.0f;
    private boolean loopback;
    private int xyAxis;
    private long positionMs;
    private final List<ITVKVideoFxProcessor> processors = new ArrayList<>();

    private OnVideoPreparingListener preparingListener;
    private OnVideoPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnNetVideoInfoListener netVideoInfoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnPermissionTimeoutListener permissionTimeoutListener;
    private OnVideoFrameOutListener videoFrameOutListener;
    private OnPreAdListener preAdListener;
    private OnPostRollAdListener postRollAdListener;
    private OnAdClickedListener adClickedListener;
    private OnCaptureImageListener captureImageListener;

    public TVKUnavailableMediaPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        this.userInfo = userInfo;
        this.videoInfo = videoInfo;
        this.opened = true;
        this.paused = false;
        this.positionMs = videoInfo == null ? 0L : videoInfo.getSkipStartPositionMs();
        if (errorListener != null) {
            errorListener.onError(this, new TVKError(ERROR_MODULE_NO_ENGINE, 0, "player engine not in this build"));
        }
    }

    @Override
    public void start() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = opened;
    }

    @Override
    public void stop() {
        opened = false;
        paused = false;
        positionMs = 0L;
    }

    @Override
    public void release() {
        stop();
        videoView = null;
        processors.clear();
    }

    /** Nothing plays without the engine. */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    /** The length is unknown: no video info ever comes back. */
    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public int getBufferPercent() {
        return 0;
    }

    @Override
    public void seekTo(int positionMs) {
        this.positionMs = positionMs;
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void seekToAccuratePos(int positionMs) {
        seekTo(positionMs);
    }

    @Override
    public void setOutputMute(boolean isMute) {
        outputMute = isMute;
    }

    @Override
    public boolean getOutputMute() {
        return outputMute;
    }

    @Override
    public void setAudioGainRatio(float ratio) {
        audioGainRatio = ratio;
    }

    @Override
    public void setPlaySpeedRatio(float ratio) {
        playSpeedRatio = ratio;
    }

    @Override
    public void setLoopback(boolean isLoopback) {
        loopback = isLoopback;
    }

    @Override
    public void setXYaxis(int xyAxis) {
        this.xyAxis = xyAxis;
    }

    @Override
    public void switchDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo) {
        this.userInfo = userInfo;
        this.videoInfo = videoInfo;
    }

    @Override
    public void updateUserInfo(TVKUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void updatePlayerVideoView(ITVKVideoViewBase videoView) {
        this.videoView = videoView;
    }

    /** The player shows no layers of its own (no ads), so it uses no touch. */
    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }

    /** No ad is ever played, so there is none to skip. */
    @Override
    public void skipAd() {
    }

    @Override
    public void onSkipAdResult(boolean isSuccess) {
    }

    @Override
    public String getStreamDumpInfo() {
        return "engine=none opened=" + opened + " paused=" + paused + " definition=" + definition
                + " positionMs=" + positionMs + " mute=" + outputMute + " gain=" + audioGainRatio
                + " speed=" + playSpeedRatio + " loop=" + loopback + " xyAxis=" + xyAxis;
    }

    /** No HLS stream is played. */
    @Override
    public String getHlsTagInfo(String key) {
        return null;
    }

    @Override
    public void connectPostProcessor(ITVKVideoFxProcessor processor) {
        if (!processors.contains(processor)) {
            processors.add(processor);
        }
    }

    @Override
    public void disconnectPostProcessor(ITVKVideoFxProcessor processor) {
        processors.remove(processor);
    }

    /** The processor connected last, null when none is. */
    @Override
    public ITVKVideoFxProcessor getVideoFxProcessor() {
        return processors.isEmpty() ? null : processors.get(processors.size() - 1);
    }

    /** No video info comes back without the engine. */
    @Override
    public TVKNetVideoInfo getCurNetVideoInfo() {
        return null;
    }

    @Override
    public long getPlayedTime() {
        return 0L;
    }

    @Override
    public void onRealTimeInfoChange(int infoType, Object info) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /** No frame can be captured: -1, the capture can't start. */
    @Override
    public int captureImageInTime(int width, int height) {
        return -1;
    }

    @Override
    public void setOnCaptureImageListener(OnCaptureImageListener listener) {
        captureImageListener = listener;
    }

    @Override
    public void setOnVideoPreparingListener(OnVideoPreparingListener listener) {
        preparingListener = listener;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        netVideoInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener) {
        permissionTimeoutListener = listener;
    }

    @Override
    public void setOnVideoFrameOutListener(OnVideoFrameOutListener listener) {
        videoFrameOutListener = listener;
    }

    @Override
    public void setOnPreAdListener(OnPreAdListener listener) {
        preAdListener = listener;
    }

    @Override
    public void setOnPostRollAdListener(OnPostRollAdListener listener) {
        postRollAdListener = listener;
    }

    @Override
    public void setOnAdClickedListener(OnAdClickedListener listener) {
        adClickedListener = listener;
    }
}
