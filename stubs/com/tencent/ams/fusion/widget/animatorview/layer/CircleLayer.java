package com.tencent.ams.fusion.widget.animatorview.layer;

/**
 * Stands in for the circle layer of the ad SDK's layer animation engine: a centre and a radius.
 */
public class CircleLayer extends AnimatorLayer {

    public CircleLayer(float centerX, float centerY, float radius) {
        setX(centerX);
        setY(centerY);
        setCenterX(centerX);
        setCenterY(centerY);
        setSize(radius * 2, radius * 2);
    }
}
