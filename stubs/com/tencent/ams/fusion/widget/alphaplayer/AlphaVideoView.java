package com.tencent.ams.fusion.widget.alphaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.ams.fusion.widget.alphaplayer.player.AlphaPlayer;

/**
 * Stands in for the ad SDK's alpha-channel video view (its GL renderer that cuts the video's alpha
 * half out is not rebuilt). It plays the configured file plainly with the system MediaPlayer on a
 * TextureView, the alpha half shown as it is, and tells its listeners of prepare, completion and
 * errors.
 */
public class AlphaVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Player player = new Player();
    private PlayerConfig config;
    private Surface surface;
    private boolean startWanted;
    private boolean prepared;
    private AlphaPlayer.OnPreparedListener preparedListener;
    private AlphaPlayer.OnCompletionListener completionListener;
    private AlphaPlayer.OnErrorListener errorListener;

    public AlphaVideoView(Context context) {
        super(context);
        TextureView textureView = new TextureView(context);
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared2(player);
            }
            if (startWanted) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion2(player);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) ->
                errorListener != null && errorListener.onError(player, what, extra));
    }

    public void setPlayInfo(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(AlphaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(AlphaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(AlphaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    /** The system player asks for no audio focus of its own; the flag changes nothing here. */
    public void setShouldRequestAudioFocus(boolean requestFocus) {
    }

    public void start() {
        startWanted = true;
        if (prepared) {
            mediaPlayer.start();
        } else if (surface != null) {
            prepare();
        }
    }

    private void prepare() {
        if (config == null || config.getPath() == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(config.getPath());
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(config.isLoop());
            if (config.isMute()) {
                mediaPlayer.setVolume(0f, 0f);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void pause() {
        startWanted = false;
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public void stopPlayback() {
        startWanted = false;
        prepared = false;
        mediaPlayer.release();
    }

    public int getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (startWanted && !prepared) {
            prepare();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /** The player handed to the listeners: the view's MediaPlayer. */
    private class Player implements AlphaPlayer {
        @Override public void setSurface(Surface surface) { mediaPlayer.setSurface(surface); }
        @Override public void setDataSource(String path) { config.path = path; }
        @Override public void setVolume(float v1, float v2) { mediaPlayer.setVolume(v1, v2); }
        @Override public void setLooping(boolean looping) { mediaPlayer.setLooping(looping); }
        @Override public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }
        @Override public void setOnCompletionListener(OnCompletionListener listener) { completionListener = listener; }
        @Override public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            mediaPlayer.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
        }
        @Override public void setOnInfoListener(OnInfoListener listener) {
            mediaPlayer.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
        }
        @Override public void setOnErrorListener(OnErrorListener listener) { errorListener = listener; }
        @Override public void prepareAsync() { prepare(); }
        @Override public void start() { AlphaVideoView.this.start(); }
        @Override public void pause() { AlphaVideoView.this.pause(); }
        @Override public void stop() { mediaPlayer.stop(); }
        @Override public void seekTo(int position) { mediaPlayer.seekTo(position); }
        @Override public void release() { stopPlayback(); }
        @Override public boolean isPlaying() { return prepared && mediaPlayer.isPlaying(); }
        @Override public int getVideoWidth() { return mediaPlayer.getVideoWidth(); }
        @Override public int getVideoHeight() { return mediaPlayer.getVideoHeight(); }
        @Override public int getCurrentPosition() { return getPosition(); }
        @Override public int getDuration() { return AlphaVideoView.this.getDuration(); }
    }
}
