package com.tencent.turingfd.sdk.base;

/**
 * Hears each event the SDK records.
 */
public interface ResultMarker {

    void onEvent(EventResult2 eventResult);
}
