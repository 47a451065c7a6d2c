package com.tencent.turingfd.sdk.base;

import android.content.Context;

/**
 * A prepared exchange with the SDK's server, started on its own thread by WorkerThread2.
 */
public class TransportResult {

    public interface Transport {
        void start(Context context);
    }

    public final Transport transport;

    public TransportResult(Transport transport) {
        this.transport = transport;
    }
}
