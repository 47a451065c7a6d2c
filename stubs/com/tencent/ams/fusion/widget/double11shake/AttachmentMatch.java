package com.tencent.ams.fusion.widget.double11shake;

/**
 * Stands in for the shake listener of the ad SDK's shake-and-tap widget.
 */
public abstract class AttachmentMatch {

    public abstract void onShaking(double shakeValue, int count);

    public abstract void onShakeComplete(double shakeValue);

    public abstract void onShakeIconClick();
}
