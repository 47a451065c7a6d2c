package com.tencent.ams.fusion.widget.longpress;

/**
 * Stands in for the listener type of the ad SDK's long-press widget.
 */
public interface LongPressListener {

    void onLongPressStart(float x, float y);

    void onLongPressProgressUpdate(float progress);

    void onLongPressFinish();

    void onLongPressCancel(long duration);
}
