/*
 * Callback from a VideoRateView: onRateSelected delivers the chosen VideoRateInfo together with an
 * int, and onDismiss reports that the view closed.
 */
package com.tencent.ilive.changevideoratecomponent_interface.model;

public interface VideoRateListener {
    void onDismiss();

    void onRateSelected(VideoRateInfo videoRateInfo, int i);
}
