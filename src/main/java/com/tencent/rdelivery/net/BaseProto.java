package com.tencent.rdelivery.net;

/**
 * Values of the remote config protocol.
 */
public class BaseProto {

    /**
     * Where a client refreshes its configs from: the server, or only its local store (the server
     * is then never asked).
     */
    public enum DataRefreshMode {
        FROM_SERVER,
        FROM_LOCAL_STORAGE
    }
}
