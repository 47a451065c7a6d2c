package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Paint;

/**
 * Stands in for the ring (arc) layer of the ad SDK's layer animation engine: a centre, radius,
 * colour and stroke, an arc from a start angle, and how much of it is drawn.
 */
public class RingLayer extends StrokeLayer {

    private final int color;
    private float startAngle;
    private float sweepAngle;
    private boolean clockwise;
    private float progress;

    public RingLayer(float centerX, float centerY, float radius, int color, float strokeWidth) {
        setX(centerX);
        setY(centerY);
        setCenterX(centerX);
        setCenterY(centerY);
        setRadius(radius);
        setStrokeWidth(strokeWidth);
        this.color = color;
    }

    public RingLayer setStrokeCap(Paint.Cap cap) {
        return this;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    public void postProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "RingLayer{color=" + color + ", start=" + startAngle + ", sweep=" + sweepAngle
                + ", clockwise=" + clockwise + ", progress=" + progress + "}";
    }
}
