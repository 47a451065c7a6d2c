/*
 * Empty interface with no methods; PacketCodec.addListener accepts it.
 */
package com.tencent.falco.base.libapi.hostproxy;

public interface PacketListener {
}
