package com.tencent.ams.fusion.widget.slideinteractive;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the ad SDK's slide gesture control (its track drawing is a renderer). It adds a
 * plain transparent view over the slide area of its parent and tells its listener of touches: a
 * slide up by at least the threshold succeeds as gesture type 2, a shorter slide fails as type 2,
 * a touch that barely moves is a tap (type 1, not a slide success). It draws no track.
 */
public class SlideGestureViewHelper {

    /** The slide direction: 1 left, 2 up, 3 right, 4 down. */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface SlideDirection {
    }

    /** Told of the gesture's start, its end and every touch. */
    public interface GestureListener {
        void onGestureStart();

        void onGestureResult(int gestureType, View view, boolean success, float xOffset, float yOffset,
                float velocity);

        void onTouch(View view, MotionEvent event);
    }

    private final ViewGroup parent;
    private final View gestureView;
    private GestureListener listener;
    private int slideThreshold;
    private int left;
    private int right;
    private int bottom;
    private int height;
    private float downX;
    private float downY;
    private long downTime;

    public SlideGestureViewHelper(Context context, ViewGroup parent) {
        this.parent = parent;
        this.gestureView = new View(context);
        gestureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
    }

    private boolean handleTouch(View v, MotionEvent event) {
        if (listener == null) {
            return false;
        }
        listener.onTouch(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                listener.onGestureStart();
                break;
            case MotionEvent.ACTION_UP:
                float xOffset = event.getX() - downX;
                float yOffset = event.getY() - downY;
                long duration = Math.max(1, event.getEventTime() - downTime);
                float velocity = (float) Math.hypot(xOffset, yOffset) * 1000f / duration;
                if (Math.abs(xOffset) < 10 && Math.abs(yOffset) < 10) {
                    listener.onGestureResult(1, v, false, xOffset, yOffset, velocity);
                } else {
                    listener.onGestureResult(2, v, -yOffset >= slideThreshold, xOffset, yOffset, velocity);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    public View getGestureView() {
        return gestureView;
    }

    public void setGestureColor(String color) {
    }

    public void setSlideThreshold(int slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    /** The slide area: insets from the parent's left, right and bottom, and its height (pixels). */
    public void setSlideArea(int left, int right, int bottom, int height) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.height = height;
        applyArea();
    }

    public void createGestureView() {
        if (gestureView.getParent() == null && parent != null) {
            parent.addView(gestureView);
        }
        applyArea();
    }

    private void applyArea() {
        ViewGroup.MarginLayoutParams params = new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.BOTTOM);
        params.setMargins(left, 0, right, bottom);
        gestureView.setLayoutParams(params);
    }

    public void release() {
        listener = null;
        if (parent != null) {
            parent.removeView(gestureView);
        }
    }
}
