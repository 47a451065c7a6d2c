/*
 * Defines the contract a video page exposes to its host. It covers back handling, the root and
 * dark views, the player logic, theme and activity lifecycle callbacks (pause, stop, resume,
 * destroy, activity result, multi-window), and full-screen, screenshot and paid-content error
 * views. Picture-in-picture callbacks come through `PipModeListener`.
 */
package com.tencent.news.kkvideo.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabCell;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.pip.PipModeListener;

public interface VideoPage extends PipModeListener {
    boolean canBack();

    void onBack(boolean isLoginBack);

    /**
     * Implementations must always return a view, so callers may use it without a null check.
     */
    @NonNull
    View getView();

    String getChannel();

    boolean isPlaying();

    VideoPlayer getVideoPageLogic();

    View getDarkView();

    void hideWifiVideoAutoPlayTips(boolean z);

    boolean isFragmentShowing();

    Context getContext();

    void onActivityPause();

    void onActivityStop();

    void onResume();

    void onDestroy();

    void reset();

    void applyTheme();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAndroidNActivityLeave();

    TNVideoView getFullScreenVideoView();

    void onMultiWindowModeChanged(boolean isInMultiWindowMode);

    Item getScreenshotItem();

    VideoTabCell getCpVipErrorView();

    void setTitleBarVisible(int visibility);
}
