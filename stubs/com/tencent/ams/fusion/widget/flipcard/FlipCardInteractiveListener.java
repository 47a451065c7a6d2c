package com.tencent.ams.fusion.widget.flipcard;

import android.graphics.Point;

/**
 * Stands in for the listener type of the ad SDK's flip card widget.
 */
public interface FlipCardInteractiveListener {

    void onEndAnimationStart();

    void onEndAnimationFinish();

    void onInteractStart(int mode, Point touchDown);

    void onInteractProgress(float rotateAngle);

    void onBackInteractProgress(float translateDistance);

    void onInteractFinish(int triggerMode, boolean isTrigger, Point touchPoint);

    void onInteractResult(int triggerMode, boolean isTrigger, int notTriggerReason, Point touchPoint, float triggerRotateAngle);

    void onSensorError();
}
