/*
 * Exposes a single int status.
 */
package com.tencent.falco.base.libapi.hostproxy;

public interface ProxyStatus {
    int getStatus();
}
