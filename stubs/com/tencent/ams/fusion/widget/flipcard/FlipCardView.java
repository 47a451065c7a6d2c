package com.tencent.ams.fusion.widget.flipcard;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's flip card widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class FlipCardView extends FrameLayout {

    public FlipCardView(Context context) {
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

    public void setFlipCardInfo(FlipCardInfo info) {
    }

    public void setInteractiveListener(FlipCardInteractiveListener listener) {
    }

    public void setBonusPageClickListener(FlipClickListener listener) {
    }
}
