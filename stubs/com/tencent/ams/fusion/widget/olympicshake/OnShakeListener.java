package com.tencent.ams.fusion.widget.olympicshake;

/**
 * Stands in for the listener type of the ad SDK's shake widget of the 2024 games style.
 */
public interface OnShakeListener {

    void onShaking(double acceleration, int count);

    void onShakeComplete(double acceleration);

    void onShakeIconClick();
}
