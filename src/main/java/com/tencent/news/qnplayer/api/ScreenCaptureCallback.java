/*
 * Reports the result of a player screen capture: the bitmap on success, or only the player on
 * failure.
 */
package com.tencent.news.qnplayer.api;

import android.graphics.Bitmap;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;

/**
 * 截图的回调接口
 */
public interface ScreenCaptureCallback {
    void onScreenCaptureSucess(ITVKMediaPlayer player, Bitmap bitmap);

    void onScreenCaptureFail(ITVKMediaPlayer player);
}
