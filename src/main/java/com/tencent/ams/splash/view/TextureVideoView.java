package com.tencent.ams.splash.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.ams.adcore.utility.SLog;

/**
 * Plays one local video on a TextureView (so it can be scaled and moved like any view), with the
 * platform's MediaPlayer. The player is prepared once both the path and the surface are there; a
 * start asked for before that runs when it is prepared. The video's size is kept in mVideoWidth
 * and mVideoHeight for subclasses that measure by it.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    protected int mVideoWidth;
    protected int mVideoHeight;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mVideoPath;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mShouldRequestAudioFocus = true;

    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        mShouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        openVideo();
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            requestAudioFocus();
            mMediaPlayer.start();
        }
        mStartWhenPrepared = true;
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        mStartWhenPrepared = false;
    }

    public void stopPlayback() {
        mStartWhenPrepared = false;
        release();
    }

    public int getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : -1;
    }

    private void openVideo() {
        if (mVideoPath == null || mSurface == null) {
            return;
        }
        release();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                requestLayout();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                if (mStartWhenPrepared) {
                    start();
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                mStartWhenPrepared = false;
                abandonAudioFocus();
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                SLog.w(TAG, "play error: " + what + ", " + extra);
                mStartWhenPrepared = false;
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            });
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            SLog.e(TAG, "open video failed: " + mVideoPath, e);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            release();
        }
    }

    private void requestAudioFocus() {
        if (!mShouldRequestAudioFocus) {
            return;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    private void release() {
        mPrepared = false;
        abandonAudioFocus();
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
