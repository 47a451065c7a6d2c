/*
 * Empty interface with no methods; PacketCodec.addCallback accepts it.
 */
package com.tencent.falco.base.libapi.hostproxy;

public interface PacketCallback {
}
