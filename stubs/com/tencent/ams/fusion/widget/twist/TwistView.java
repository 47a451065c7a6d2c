package com.tencent.ams.fusion.widget.twist;

import android.content.Context;
import android.widget.FrameLayout;
import com.tencent.ams.fusion.widget.animatorview.AnimatorView;

/**
 * Stands in for the ad SDK's twist widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class TwistView extends FrameLayout {

    public TwistView(Context context) {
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

    public void setTargetAngle(float angle) {
    }

    public void setReverseAngle(int angle) {
    }

    public void setDirection(int direction) {
    }

    public void setBottomPaddingDp(int padding) {
    }

    public void setTextBottomMarginDp(int margin) {
    }

    public void setViewsShowOnTop(AnimatorView.ViewShowOnTop[] views) {
    }

    public void setTwistInteractListener(TwistInteractListener listener) {
    }

    public interface TwistInteractListener {
        void onInteractStart();
        void onInteractResult(boolean success);
        void onInteractProgress(float angle, int progress);
        void onBackInteractProgress(float angle, int progress);
    }
}
