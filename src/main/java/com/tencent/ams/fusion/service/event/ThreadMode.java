package com.tencent.ams.fusion.service.event;

/**
 * The thread a subscriber method runs on: the posting thread, or the main thread.
 */
public enum ThreadMode {
    POSTING,
    MAIN
}
