package com.tencent.ams.fusion.widget.olympicshake;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's shake widget of the 2024 games style (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class OlympicShakeView extends FrameLayout {

    public OlympicShakeView(Context context) {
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

    public void setShakeCircleBgShowAlways(boolean always) {
    }

    public void setBottomPaddingDp(float padding) {
    }

    public void setOnShakeListener(OnShakeListener listener) {
    }
}
