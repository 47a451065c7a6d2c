/*
 * Moves a sprite along a randomised cubic Bezier curve while swinging it back and forth. The
 * constructor picks the control points and the final x once. applyProgress then sets the position
 * and rotation for each progress value.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.widget;

import android.graphics.Point;
import android.view.animation.Interpolator;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.Animator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

public class HeartBezierAnimator extends Animator{
    public Point control1, control2;
    public int startX,startY;
    public int endX,endY;
    public int wobble;
public HeartBezierAnimator(int startX, int startY, int endX ,int endY,
                             int wobble, long duration, long startDelay, Interpolator interpolator) {
        super(duration, startDelay, interpolator);
    control1 = new Point();
    control2 = new Point();
    this.endX = endX;
    this.endY = endY;
    this.startX = startX;
    this.startY = startY;
    randomizeControlPoints();
}

/**
 * wobble, used as the curve's final x, lies in [endX-300, endX+300); with endX 415 that is [115,
 * 715). The control points work from twice endX, e.g. 830: control2.x lands within 276 of either 0
 * or 830, and control1.x falls in [-207, 1245). control2.y is a quarter of the vertical span and
 * control1.y is 3.5 times that.
 */
public final void randomizeControlPoints() {
    // randomized end x within +-300 of endX
    wobble = (int)(endX + (Math.random() - 0.5) * 2 * 300);

    int x = endX << 1;
    control2.x = randomOffset(x);
    control2.y = (startY - endY)/4;
    control1.y = (int) (control2.y * 3.5f);
    control1.x = (int)((x*Math.random() * 1.5))-(int)(x*0.25f);
}

public final int randomOffset(int max) {
    int random = (int) (max / 3 * Math.random());
    return Math.random() > 0.5 ? max - random : random;
}

/**
 * Triangle wave with a 500 ms half-period: rotation goes from -20 at 0 ms to +20 at 500 ms and
 * back to -20 at 1000 ms, pivoting on the sprite's own position.
 */
public final void updateRotation(Sprite target) {
    float norm ;
    float period = 500f;
    norm = elapsedTime / period;
    int normInt;
    normInt = (int) norm;
    norm = norm - normInt;
    target.groupRotation = ((normInt % 2 == 1) ? (1 - norm) : norm);
    target.groupRotation = (target.groupRotation - 0.5f) * 40;
    target.pivotX = target.x;
    target.pivotY = target.y;
}

@Override
public void applyProgress(Sprite target, float progress) {
    interpolateBezier(target, progress, startX, startY,wobble, endY);
    updateRotation(target);
}

/**
 * Uses the standard cubic Bernstein weights. x is then kept at least half the sprite width, since
 * control1.x can be negative.
 */
public final void interpolateBezier(Sprite target, float progress, int startX, int startY, int endX, int endY) {
    float onePctLeft = 1 - progress;
    float onePctLeftSqr = onePctLeft * onePctLeft;
    float onePctLeftCube = onePctLeftSqr * onePctLeft;
    float progressSqr = progress * progress;
    float progressCube = progressSqr * progress;
    float pp1_3 = (onePctLeftSqr * progress) * 3;
    float pp2_3 = (onePctLeft * progressSqr) * 3;
    target.x =  (int) (startX * onePctLeftCube + control1.x * pp1_3 + control2.x * pp2_3 + endX * progressCube);
    target.y = (int) (onePctLeftCube * startY + pp1_3 * control1.y + pp2_3 * control2.y + endY * progressCube);

    if(target.x < target.width/2){
        target.x = target.width/2;
    }
}
}
