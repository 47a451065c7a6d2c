package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * Type of the player SDK's media player, with the listener types through which it reports its
 * events. The SDK engine is outside this tree.
 */
public interface ITVKMediaPlayer {

    /**
     * The video info of what is playing, null before it is known.
     */
    TVKNetVideoInfo getCurNetVideoInfo();

    /**
     * How long the video has played, in milliseconds.
     */
    long getPlayedTime();

    /**
     * The app hands real-time info to the player, e.g. type 6 with buffer data keyed 1 and 2.
     */
    void onRealTimeInfoChange(int infoType, Object info);

    /**
     * Size of the playing video in pixels.
     */
    int getVideoWidth();

    int getVideoHeight();

    /**
     * Asks for a frame of the given size; the result goes to the capture listener. -1 when the
     * capture can't start.
     */
    int captureImageInTime(int width, int height) throws IllegalAccessException;

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    /**
     * The status of the ad manager playing ads before or inside the video; a player that plays
     * no ads has none and answers null.
     */
    default Object getAdStatus() {
        return null;
    }

    /**
     * Opens the video that the info names for the user; the result comes to the listeners.
     */
    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    boolean isPaused();

    /** Position and length of the video, in milliseconds. */
    long getCurrentPosition();

    long getDuration();

    /** How much of the video is buffered, in percent. */
    int getBufferPercent();

    void seekTo(int positionMs);

    void seekToAccuratePos(int positionMs);

    void setOutputMute(boolean isMute);

    boolean getOutputMute();

    /** Volume factor of the output, 0 (silent) to 1. */
    void setAudioGainRatio(float ratio);

    void setPlaySpeedRatio(float ratio);

    void setLoopback(boolean isLoopback);

    /** How the picture fills the view (the app's scale type). */
    void setXYaxis(int xyAxis);

    /** Switches to another definition of the video playing, or to another video info. */
    void switchDefinition(String definition);

    void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void updateUserInfo(TVKUserInfo userInfo);

    /** The view the picture is drawn into; null detaches it. */
    void updatePlayerVideoView(ITVKVideoViewBase videoView);

    /** Touches on the player's own layers (ads); true when the player used the event. */
    boolean onTouchEvent(View view, MotionEvent event);

    void skipAd();

    void onSkipAdResult(boolean isSuccess);

    /** Text describing the stream being played, for debugging. */
    String getStreamDumpInfo();

    /** A tag of the HLS stream being played, null when it has none. */
    String getHlsTagInfo(String key);

    void connectPostProcessor(ITVKVideoFxProcessor processor);

    void disconnectPostProcessor(ITVKVideoFxProcessor processor);

    ITVKVideoFxProcessor getVideoFxProcessor();

    void setOnVideoPreparingListener(OnVideoPreparingListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

    void setOnVideoFrameOutListener(OnVideoFrameOutListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnPostRollAdListener(OnPostRollAdListener listener);

    void setOnAdClickedListener(OnAdClickedListener listener);

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer player);
    }

    interface OnVideoPreparingListener {
        void onVideoPreparing(ITVKMediaPlayer player);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer player);
    }

    interface OnErrorListener {
        /**
         * @return true when the error was handled
         */
        boolean onError(ITVKMediaPlayer player, TVKError error);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer player, int what, Object extra);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ITVKMediaPlayer player);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(ITVKMediaPlayer player);
    }

    interface OnVideoFrameOutListener {
        void onVideoFrameOut(TVKVideoFrameBuffer buffer);
    }

    /**
     * Pre-roll ad: preparing, prepared (with the ads' total length), finished, and the ad's
     * volume changes.
     */
    interface OnPreAdListener {
        void onPreAdPreparing(ITVKMediaPlayer player);

        void onPreAdPrepared(ITVKMediaPlayer player, long totalAdDuration);

        void onPreAdFinish(ITVKMediaPlayer player);

        void onVolumeChange(ITVKMediaPlayer player, float volume);
    }

    interface OnPostRollAdListener {
        void onPostrollAdPreparing(ITVKMediaPlayer player);

        void onPostrollAdPrepared(ITVKMediaPlayer player, long totalAdDuration);

        void onPostAdFinish(ITVKMediaPlayer player);
    }

    /**
     * Clicks on the ad layer and its landing view.
     */
    interface OnAdClickedListener {
        void onAdExitFullScreenClick(ITVKMediaPlayer player);

        void onAdFullScreenClick(ITVKMediaPlayer player);

        void onAdReturnClick(ITVKMediaPlayer player);

        void onAdSkipClick(ITVKMediaPlayer player, boolean isCopyRightForWarner, int adType);

        void onAdWarnerTipClick(ITVKMediaPlayer player);

        void onEnterVipTipClick(ITVKMediaPlayer player);

        void onLandingViewClosed(ITVKMediaPlayer player);

        void onLandingViewFail(ITVKMediaPlayer player);

        void onLandingViewWillPresent(ITVKMediaPlayer player);
    }

    interface OnCaptureImageListener {
        void onCaptureImageSucceed(ITVKMediaPlayer player, int status, int timeLabel, int width, Bitmap bitmap);

        void onCaptureImageFailed(ITVKMediaPlayer player, int status, int timeLabel);
    }
}
