package com.tencent.ams.fusion.widget.slideinteractive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's slide-up widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class SlideInteractiveView extends FrameLayout {

    public SlideInteractiveView(Context context) {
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

    public void setSubTitle(String subTitle) {
    }

    public void setSlideIconBitmap(Bitmap bitmap) {
    }

    public void setGestureColor(String color) {
    }

    public void setGestureSlideValidHeightDp(int height) {
    }

    public void setGestureHotArea(int left, int right, int bottom, int height) {
    }

    public void setGestureVisible(boolean visible) {
    }

    public void setSlideInteractiveListener(SlideGestureListener listener) {
    }

    public PointF getArrowIconCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }
}
