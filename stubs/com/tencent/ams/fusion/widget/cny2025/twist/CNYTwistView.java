package com.tencent.ams.fusion.widget.cny2025.twist;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's twist widget of the spring festival style (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class CNYTwistView extends FrameLayout {

    public CNYTwistView(Context context) {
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

    public void setTitle(String title) {
    }

    public void setSubtitle(String subtitle) {
    }

    public void setReverseTitle(String title) {
    }

    public void setTargetAngle(float angle) {
    }

    public void setReverseAngle(float angle) {
    }

    public void setIcons(Bitmap first, Bitmap second) {
    }

    public void setCollisionApng(String path) {
    }

    public void setInteractListener(TwistInteractListener listener) {
    }
}
