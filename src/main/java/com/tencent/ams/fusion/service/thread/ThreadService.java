package com.tencent.ams.fusion.service.thread;

import com.tencent.ams.fusion.service.Service2;

/**
 * Where the fusion services run their work: on the main thread, on a background thread, or on a
 * thread that starts it at once.
 */
public interface ThreadService extends Service2 {

    void runOnUiThread(Runnable runnable);

    void runOnBackgroundThread(Runnable runnable);

    void runOnImmediateThread(Runnable runnable);
}
