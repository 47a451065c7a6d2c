package com.tencent.ams.fusion.widget.worldcupslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stands in for the ad SDK's world cup slide widget (an interactive widget that its renderer draws and animates). It draws nothing and reads no gesture or sensor: settings are taken and dropped and start/stop/pause/resume change nothing, so its listener is never told of an interaction.
 */
public class WorldCupSlideView extends FrameLayout {

    public WorldCupSlideView(Context context) {
        super(context);
    }

    public void start() {
    }

    public void stop() {
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void setText(String title, String subTitle) {
    }

    public void setMainIcon(Bitmap bitmap) {
    }

    public void setSlideThreshold(int threshold) {
    }

    public void setHotArea(int left, int top, int right, int bottom) {
    }

    public void setCallBack(SlideCallback callback) {
    }

    /**
     * A part of the widget (a layer or a group of layers) that follows the slide: it is started,
     * hears the touches and the release, is told of a successful slide and is restarted. The
     * stand-in widget reads no gesture, so it calls none of these.
     */
    public interface InteractCallback {
        default void onStart() {
        }

        default void onTouch(MotionEvent event) {
        }

        default void onTouchEvent(MotionEvent event) {
        }

        default void onRelease() {
        }

        void onInteractSuccess();

        void restart();
    }

    public interface SlideCallback {
        void onAnimationFinish();
        void onError(int errorCode);
        void onInteractFail(int errorCode, float x, float y);
        void onInteractStart(float x, float y);
        void onInteractSuccess(float x, float y);
    }
}
