package com.tencent.qqlive.tvkplayer.api;

import android.graphics.Bitmap;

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
