package com.tencent.ams.fusion.widget.flip;

/**
 * Stands in for the listener type of the ad SDK's flip widget.
 */
public interface InteractListener {

    void onInteractProgress(float angle);

    void onInteractStart(int type);

    void onInteractResult(int type, boolean result);

    void onBackInteractProgress(float angle);
}
