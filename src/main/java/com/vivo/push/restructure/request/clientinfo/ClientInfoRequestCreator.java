package com.vivo.push.restructure.request.clientinfo;

import com.vivo.push.restructure.request.clientinfo.codec.Packable;
import com.vivo.push.restructure.request.clientinfo.codec.PacketIO;

/**
 * Reads a ClientInfoRequest back from a packet.
 */
final class ClientInfoRequestCreator implements Packable.Creator<ClientInfoRequest> {

    @Override
    public ClientInfoRequest createFromPacket(PacketIO packetIO) {
        return new ClientInfoRequest(packetIO);
    }
}
