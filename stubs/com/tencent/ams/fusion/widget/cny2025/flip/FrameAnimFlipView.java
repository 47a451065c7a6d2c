package com.tencent.ams.fusion.widget.cny2025.flip;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import com.tencent.ams.fusion.widget.flip.InteractListener;

/**
 * Stands in for the ad SDK's frame-animation flip widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class FrameAnimFlipView extends FrameLayout {

    public FrameAnimFlipView(Context context) {
        super(context);
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setTitleText(String text) {
    }

    public void setSubTitleText(String text) {
    }

    public void setReverseTitleText(String text) {
    }

    public void setTargetRotationThreshold(float angle) {
    }

    public void setReverseRotationThreshold(float angle) {
    }

    public void setIconBitmapArray(Bitmap[] bitmaps) {
    }

    public void setDelayShowDuration(long duration) {
    }

    public void setInteractiveListener(InteractListener listener) {
    }
}
