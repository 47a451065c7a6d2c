package com.tencent.ams.fusion.widget.slopeslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import com.tencent.ams.fusion.widget.animatorview.AnimatorView;

/**
 * Stands in for the ad SDK's tilt-and-slide widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class SlopeSlideView extends FrameLayout {

    /** The widget's look: 1 the compact style (sizes in plain dp), others scaled to the screen. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STYLE {
    }


    public SlopeSlideView(Context context) {
        super(context);
    }

    public void start() {
    }

    public void stopAnimation() {
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void setTitle(String title) {
    }

    public void setSubTitle(String subTitle) {
    }

    public void setIconBitmap(Bitmap bitmap) {
    }

    public void setSlideThresholdWithDp(int threshold) {
    }

    public void setStrokeWidthDp(int width) {
    }

    public void setStrokeColor(int color) {
    }

    public void setEnableShowStroke(boolean show) {
    }

    public void setBottomPadding(int padding) {
    }

    public void setTextBottomMargin(int margin) {
    }

    public void setHotAreaWithDp(int left, int right, int bottom, int height) {
    }

    public void setRotationThreshold(float threshold) {
    }

    public void setEnableClick(boolean enable) {
    }

    public void setViewsShowOnTop(AnimatorView.ViewShowOnTop[] views) {
    }

    public void setOnSlopeSlideInteractListener(OnSlopeSlideInteractListener listener) {
    }

    public interface OnSlopeSlideInteractListener {
        void onInteractStart(int interactionType, Point startPoint);
        void onInteractProgress(float percent);
        void onInteractResult(int interactionType, boolean result, int errorCode, Point endPoint, float velocity);
        void onInteractFinish(int interactionType, boolean trigger, Point endPoint);
        void onSensorError();
        void onAnimatorStart();
        void onAnimatorFinish();
    }
}
