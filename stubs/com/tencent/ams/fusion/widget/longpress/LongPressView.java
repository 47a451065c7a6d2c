package com.tencent.ams.fusion.widget.longpress;

import android.content.Context;
import android.graphics.PointF;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's long-press widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class LongPressView extends FrameLayout {

    public LongPressView(Context context) {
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

    public void setHeartColor(String color) {
    }

    public void setLongPressAreaExpand(float expand) {
    }

    public void setLongPressDuration(int duration) {
    }

    public void setLongPressListener(LongPressListener listener) {
    }

    public PointF getLongPressCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }
}
