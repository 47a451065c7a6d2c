package com.tencent.ams.fusion.widget.olympic2024;

import android.content.Context;
import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureListener;

/**
 * Stands in for the ad SDK's slide widget of the 2024 games style (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class OlympicSlideView extends OlympicCarouselView {

    public OlympicSlideView(Context context, int mode) {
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
}
