/*
 * Contract for list items carrying a GIF that the controller can start, stop and measure.
 */
package com.tencent.news.kkvideo.giflogic;

import android.view.View;

import androidx.annotation.NonNull;

public interface GifPlayable {

    boolean hasGif();

    void startPlayGif();

    void stopPlayGif();

    @NonNull
    View getGifParent();

    View getGifContainer();
}
