package com.vivo.push.restructure.request.clientinfo.codec;

/**
 * A request that writes its fields, in a fixed order, into a packet; its Creator reads them back
 * in the same order.
 */
public interface Packable {

    void write(PacketIO packetIO);

    interface Creator<T> {
        T createFromPacket(PacketIO packetIO);
    }
}
