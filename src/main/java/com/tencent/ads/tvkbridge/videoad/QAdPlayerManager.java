package com.tencent.ads.tvkbridge.videoad;

import android.graphics.Color;
import android.view.ViewGroup;

import com.tencent.ads.tvkbridge.IQAdMediaPlayer;
import com.tencent.ads.tvkbridge.IQAdPlayerViewCallback;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.ads.tvkbridge.player.TVKAdMediaPlayer;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.qqlive.tvkplayer.context.TVKContext;

import java.util.List;

/**
 * Owns the player layout and the media player of one video ad. The layout is made when the
 * request starts and put into the parent view (at once, or at start for a preload request); the
 * media player opens the play list when the ad is received and plays only once the layout's surface
 * is ready. Player events go on to the media-player callback (event 6 when the surface has come,
 * so a start that failed for want of it is tried again); starts and pauses done here are reported
 * to the business callback (status 5 playing, 6 paused).
 */
public class QAdPlayerManager implements IQAdMediaPlayer.IQAdMediaPlayerCallBack, IQAdPlayerViewCallback {
    private static final String TAG = "QAdPlayerManager";

    /** Event sent to the media-player callback when the layout's surface has been created. */
    private static final int EVENT_VIEW_CREATED = 6;
    /** Event the media player sends with the video's width and height. */
    private static final int EVENT_VIDEO_SIZE = 5;
    private static final int STATUS_PLAYING = 5;
    private static final int STATUS_PAUSED = 6;

    private final TVKContext mTVKContext;
    private final boolean mIsBlackBackground;
    private ViewGroup mParentView;
    private QAdPlayerLayout mPlayerLayout;
    private IQAdMediaPlayer mMediaPlayer;
    private IQAdMediaPlayer.IQAdMediaPlayerCallBack mCallBack;
    private IQAdMediaPlayer.IQAdMediaPlayerBusinessCallBack mBusinessCallBack;
    private QAdUserInfo mUserInfo;
    private float mAudioGainRatio = 1.0F;
    private boolean mOutputMute;
    private boolean mOpened;
    private volatile boolean mViewReady;

    public QAdPlayerManager(TVKContext tvkContext, ViewGroup parentView, boolean isBlackBackground) {
        mTVKContext = tvkContext;
        mParentView = parentView;
        mIsBlackBackground = isBlackBackground;
    }

    public void setQAdMediaPlayerCallBack(IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack) {
        mCallBack = callBack;
    }

    public void setQAdMediaPlayerBusinessCallBack(IQAdMediaPlayer.IQAdMediaPlayerBusinessCallBack callBack) {
        mBusinessCallBack = callBack;
    }

    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        mUserInfo = userInfo;
        if (mMediaPlayer != null) {
            mMediaPlayer.updateUserInfo(userInfo);
        }
    }

    /**
     * Makes the layout and the media player for a new request. A preload request's layout joins
     * the parent only when the host has already handed the view over (isUpdatePlayerView);
     * otherwise at start.
     */
    public synchronized void initView(boolean isPreload, ViewGroup parentView, boolean isUpdatePlayerView,
            boolean useSurface) {
        if (parentView != null) {
            mParentView = parentView;
        }
        if (mPlayerLayout == null) {
            createPlayerLayout(useSurface);
        }
        if (!isPreload || isUpdatePlayerView) {
            attachLayout(mParentView);
        }
    }

    /**
     * Puts the layout into parentView. With attachNow the layout is made and attached if it is
     * not; without, only a layout that is already shown moves to the new parent.
     */
    public synchronized void updatePlayerView(ViewGroup parentView, boolean attachNow, boolean useSurface) {
        if (parentView == null) {
            return;
        }
        mParentView = parentView;
        if (mPlayerLayout == null) {
            if (!attachNow) {
                return;
            }
            createPlayerLayout(useSurface);
        }
        if (attachNow || mPlayerLayout.getParent() != null) {
            attachLayout(parentView);
        }
    }

    public synchronized void openWhenReceived(List<QAdVideoItem> playList) {
        if (mMediaPlayer == null) {
            if (mPlayerLayout == null) {
                createPlayerLayout(false);
            }
            createMediaPlayer();
        }
        SLog.i(TAG, "openWhenReceived, items = " + (playList == null ? 0 : playList.size()));
        mMediaPlayer.openPlayer(playList, 0);
        mOpened = true;
    }

    /**
     * A play list is open and the layout's surface is there.
     */
    public synchronized boolean isReadyToPlay() {
        return mMediaPlayer != null && mOpened && mViewReady;
    }

    /**
     * Fails while nothing is open or the surface is not ready yet.
     */
    public boolean start() {
        synchronized (this) {
            if (mPlayerLayout != null && mPlayerLayout.getParent() == null) {
                attachLayout(mParentView);
            }
            if (!isReadyToPlay()) {
                SLog.i(TAG, "start failed, opened = " + mOpened + ", viewReady = " + mViewReady);
                return false;
            }
            mMediaPlayer.start();
            mPlayerLayout.readyRender();
        }
        notifyStatus(STATUS_PLAYING);
        return true;
    }

    public boolean pause() {
        synchronized (this) {
            if (mMediaPlayer == null || !mOpened) {
                return false;
            }
            mMediaPlayer.pause();
        }
        notifyStatus(STATUS_PAUSED);
        return true;
    }

    public synchronized void close() {
        if (mMediaPlayer != null && mOpened) {
            mMediaPlayer.stop();
        }
        mOpened = false;
    }

    public synchronized void release() {
        close();
        if (mPlayerLayout != null) {
            mPlayerLayout.setPlayerCallback(null);
            Utils.removeView(mPlayerLayout);
            mPlayerLayout = null;
        }
        mMediaPlayer = null;
        mViewReady = false;
    }

    public synchronized void seekToNextVideo() {
        if (mMediaPlayer != null && mOpened) {
            mMediaPlayer.seekToNextVideo();
        }
    }

    public synchronized long getCurrentPositionMs() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPositionMs();
    }

    /**
     * An ad is carried on while its player is playing or paused in an open play list.
     */
    public synchronized boolean isContinuePlaying() {
        return mMediaPlayer != null && mOpened && (mMediaPlayer.isPlaying() || mMediaPlayer.isPausing());
    }

    public synchronized void setAudioGainRatio(float ratio) {
        mAudioGainRatio = ratio;
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioGainRatio(ratio);
        }
    }

    public synchronized boolean setOutputMute(boolean mute) {
        mOutputMute = mute;
        return mMediaPlayer != null && mMediaPlayer.setOutputMute(mute);
    }

    public ViewGroup getQAdPlayerLayout() {
        return mPlayerLayout;
    }

    public ViewGroup getQAdVideoLayout() {
        QAdPlayerLayout layout = mPlayerLayout;
        return layout == null ? null : layout.getVideoHolderLayout();
    }

    private void createPlayerLayout(boolean useSurface) {
        mViewReady = false;
        mPlayerLayout = new QAdPlayerLayout(mTVKContext.getContext(), useSurface);
        mPlayerLayout.setBackgroundColor(mIsBlackBackground ? Color.BLACK : Color.TRANSPARENT);
        mPlayerLayout.setPlayerCallback(this);
        if (mMediaPlayer != null) {
            mMediaPlayer.updateRenderSurface(mPlayerLayout.getQAdPlayerView());
        }
    }

    private void createMediaPlayer() {
        mMediaPlayer = new TVKAdMediaPlayer(mTVKContext, mPlayerLayout.getQAdPlayerView());
        mMediaPlayer.setQAdMediaPlayerCallback(this);
        mMediaPlayer.updateUserInfo(mUserInfo);
        mMediaPlayer.setAudioGainRatio(mAudioGainRatio);
        mMediaPlayer.setOutputMute(mOutputMute);
    }

    private void attachLayout(ViewGroup parentView) {
        if (parentView == null || mPlayerLayout == null || mPlayerLayout.getParent() == parentView) {
            return;
        }
        Utils.removeView(mPlayerLayout);
        parentView.addView(mPlayerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void notifyStatus(int status) {
        IQAdMediaPlayer.IQAdMediaPlayerBusinessCallBack callBack = mBusinessCallBack;
        if (callBack != null) {
            callBack.onMediaPlayerStatusCallback(status);
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Object arg3) {
        if (eventType == EVENT_VIDEO_SIZE) {
            QAdPlayerLayout layout = mPlayerLayout;
            if (layout != null) {
                layout.setVideoWidthAndHeight(arg1, arg2);
            }
        }
        IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onEvent(eventType, arg1, arg2, arg3);
        }
    }

    @Override
    public void onViewCreated(Object surface, int width, int height) {
        synchronized (this) {
            mViewReady = true;
            if (mMediaPlayer != null && mPlayerLayout != null) {
                mMediaPlayer.updateRenderSurface(mPlayerLayout.getQAdPlayerView());
            }
        }
        IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onEvent(EVENT_VIEW_CREATED, width, height, surface);
        }
    }

    @Override
    public void onViewChanged(Object surface, int width, int height) {
        mViewReady = true;
    }

    @Override
    public void onViewDestroyed(Object surface) {
        mViewReady = false;
    }
}
