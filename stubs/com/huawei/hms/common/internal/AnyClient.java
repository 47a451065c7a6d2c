package com.huawei.hms.common.internal;

/**
 * Stand-in for the Huawei HMS client type of the same name (outside SDK): a client connected to
 * HMS core that calls are written through.
 */
public interface AnyClient {
    boolean isConnected();
}
