package com.tencent.ams.adcore.gesture.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tencent.ams.adcore.utility.SLog;

/**
 * Plays the bonus page's video with the system VideoView: muted or at the given volume, paused
 * with the page and resumed where it stood; each start and the completion are posted to
 * PlayerEventObserver.
 */
public class AdBonusPagePlayer implements BonusPagePlayer {

    private static final String TAG = "AdBonusPagePlayer";

    private VideoView mVideoView;
    private VideoParams mParams;
    private int mPausedPosition;
    private boolean mCompleted;

    @Override
    public void init(Context context, ViewGroup container) {
        mVideoView = new VideoView(context);
        container.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> {
            float volume = (mParams != null && mParams.mute) ? 0f : (mParams != null ? mParams.volume : 1f);
            mp.setVolume(volume, volume);
            PlayerEventObserver.notifyEvent(new PlayerEvent());
        });
        mVideoView.setOnCompletionListener(mp -> {
            mCompleted = true;
            PlayerEventObserver.notifyEvent(new PlayerEvent());
        });
        mVideoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            SLog.w(TAG, "play error: " + what + ", " + extra);
            return false;
        });
    }

    @Override
    public void loadVideo(VideoParams params) {
        mParams = params;
        if (mVideoView == null || params == null || params.url == null) {
            return;
        }
        mCompleted = false;
        mVideoView.setVideoPath(params.url);
        mVideoView.start();
    }

    @Override
    public boolean isCompleted() {
        return mCompleted;
    }

    @Override
    public void onPageStart() {
        onPageResume();
    }

    @Override
    public void onPageResume() {
        if (mVideoView != null && mPausedPosition > 0 && !mCompleted) {
            mVideoView.seekTo(mPausedPosition);
            mVideoView.start();
        }
    }

    @Override
    public void onPagePause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mPausedPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    public void onPageStop() {
        onPagePause();
    }

    @Override
    public void onPageOut() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }
}
