/*
 * Abstracts the MediaPlayer operations BaseAudioPlayer drives: registering callbacks, setting the
 * source, audio attributes or stream type and wake mode, preparing asynchronously, and resetting.
 */
package com.tencent.news.audioplay.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.annotation.RequiresApi;

import java.io.IOException;

public interface MediaPlayerEngine<U> {
    void setOnCompletionListener2(MediaPlayer.OnCompletionListener listener);

    void setOnInfoListener3(MediaPlayer.OnInfoListener listener);

    void setOnSeekCompleteListener2(MediaPlayer.OnSeekCompleteListener listener);

    void setDataSource2(U source) throws IOException;

    /**
     * startLoading calls this only on API 21 and above.
     */
    @RequiresApi(api = 21)
    void setAudioAttributes2(AudioAttributes audioAttributes);

    void setAudioStreamType2(int streamType);

    void setWakeMode2(Context context, int mode);

    void setOnErrorListener2(MediaPlayer.OnErrorListener listener);

    void setOnPreparedListener2(MediaPlayer.OnPreparedListener listener);

    void prepareAsync();

    void reset();
}
