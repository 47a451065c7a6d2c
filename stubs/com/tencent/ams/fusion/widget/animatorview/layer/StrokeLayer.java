package com.tencent.ams.fusion.widget.animatorview.layer;

/**
 * Stands in for a stroked shape layer of the ad SDK's layer animation engine: a radius and a
 * stroke width.
 */
public class StrokeLayer extends AnimatorLayer {

    private float radius;
    private float strokeWidth;

    public void setRadius(float radius) {
        this.radius = radius;
        setSize(radius * 2, radius * 2);
    }

    public float getRadius() {
        return radius;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
