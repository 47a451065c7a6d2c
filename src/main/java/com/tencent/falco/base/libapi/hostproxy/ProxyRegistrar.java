/*
 * Accepts listeners of the nested ProxyListener type, which declares no methods.
 */
package com.tencent.falco.base.libapi.hostproxy;

public interface ProxyRegistrar {
    void register(ProxyListener listener);

    interface ProxyListener {
    }
}
