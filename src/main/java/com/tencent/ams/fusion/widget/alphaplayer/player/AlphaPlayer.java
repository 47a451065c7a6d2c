/*
 * Declares a video player contract: callers give it an output Surface and a source path, register
 * event callbacks, call prepareAsync, then drive playback with start, pause, seekTo, stop and
 * release, while query methods report video size, position and duration.
 */
package com.tencent.ams.fusion.widget.alphaplayer.player;

import android.view.Surface;

import androidx.annotation.NonNull;

public interface AlphaPlayer {

    interface OnPreparedListener {
        /**
         * Every callback receives the player that raised the event, so one listener object can
         * serve several players.
         */
        void onPrepared2(@NonNull AlphaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion2(@NonNull AlphaPlayer player);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(@NonNull AlphaPlayer player);
    }

    interface OnInfoListener {
        /**
         * Info and error callbacks carry two integer codes and return a boolean; this interface
         * leaves the meaning of both to each implementation.
         */
        boolean onInfo(@NonNull AlphaPlayer player, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(@NonNull AlphaPlayer player, int what, int extra);
    }

    void setSurface(Surface surface);

    void setDataSource(String path);

    void setVolume(float v1, float v2);

    void setLooping(boolean looping);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(int position);

    void release();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getCurrentPosition();

    int getDuration();
}
