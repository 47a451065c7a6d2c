package com.tencent.ams.fusion.widget.olympic2024;

import android.content.Context;
import com.tencent.ams.fusion.widget.twist.TwistView;

/**
 * Stands in for the ad SDK's twist widget of the 2024 games style (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class OlympicTwistView extends OlympicCarouselView {

    public OlympicTwistView(Context context, int mode) {
        super(context, mode);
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

    public void setTargetAngle(float angle) {
    }

    public void setReverseAngle(int angle) {
    }

    public void setDirection(int direction) {
    }

    public void setTwistInteractListener(TwistView.TwistInteractListener listener) {
    }
}
