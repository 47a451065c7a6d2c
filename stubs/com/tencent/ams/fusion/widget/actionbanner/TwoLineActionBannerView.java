package com.tencent.ams.fusion.widget.actionbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

/**
 * Stands in for the ad SDK's animated two-line action banner (a renderer). It keeps what it is
 * given and reports where the banner would stand (the bottom strip above its margin); it draws
 * nothing and plays no animation.
 */
public class TwoLineActionBannerView extends View {

    private String title;
    private String subTitle;
    private Bitmap[] iconBitmaps;
    private boolean iconVisible = true;
    private float backgroundHeight;
    private int marginBottom;
    private boolean playing;

    public TwoLineActionBannerView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String color) {
    }

    public void setTitleFontSize(float size) {
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String color) {
    }

    public void setSubTitleFontSize(float size) {
    }

    public void setIconVisible(boolean visible) {
        this.iconVisible = visible;
    }

    public void setIconBitmapArray(Bitmap[] bitmaps) {
        this.iconBitmaps = bitmaps;
    }

    public void setBackgroundColor(String color) {
    }

    public void setBackgroundHeight(float height) {
        this.backgroundHeight = height;
    }

    public void setBackgroundAnimationType(int type) {
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setHighlightBackgroundColor(String color) {
    }

    public void setHighlightDelayTime(long delayTime) {
    }

    public void setTouchAreaWidthFactor(float factor) {
    }

    public void setTouchAreaHeightFactor(float factor) {
    }

    public void setActionType(int type) {
    }

    public void setSlideIconShape(int shape) {
    }

    /** The banner's strip in this view: full width, backgroundHeight tall, marginBottom above the bottom. */
    public RectF getBannerRect() {
        if (getHeight() == 0) {
            return null;
        }
        float bottom = getHeight() - marginBottom;
        return new RectF(0, bottom - backgroundHeight, getWidth(), bottom);
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
