package com.tencent.ams.fusion.widget.double11shake;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's shake-and-tap widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class DoubleElevenShakeView extends FrameLayout {

    public DoubleElevenShakeView(Context context) {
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

    public void setShakeCircleBgColor(String color) {
    }

    public void setInteractiveMode(int mode) {
    }

    public void setSensorEventsDeliveredOnMainThread(boolean mainThread) {
    }

    public void setShakeDirectCombine(int[] directions) {
    }

    public void setShakeFactor(float x, float y, float z) {
    }

    public void setShakeSampleRate(int rate) {
    }

    public void setShakeTimeDuration(int duration) {
    }

    public void setShakeValue(float shakeThreshold, int shakeValidCount) {
    }

    public PointF getShakeAnimViewCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    public void setShakeIconBitmap(Bitmap bitmap) {
    }

    public void setShakeIconZoomFactor(float factor) {
    }

    public void setShakeIconAnimationType(int type) {
    }

    public void setOnShakeListener(AttachmentMatch listener) {
    }
}
