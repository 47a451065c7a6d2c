package com.tencent.monet.base;

import com.tencent.monet.api.data.MonetPacket;

/**
 * Takes packets keyed by name, and flush pushes along whatever input is still pending.
 */
public interface PacketSink {
    /**
     * set a packet under the given key
     * @param paramKey key string
     * @param packet packet
     */
    void setPacket(String paramKey, MonetPacket packet);

    /**
     * flush pending input.
     */
    void flush();
}
