package com.tencent.monet.api.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One unit of data that flows through a pipeline, with the parameters that travel with it (by
 * key, as text) and, where given, the bytes of the compressed packet it came from.
 */
public class MonetPacket {

    private final Map<String, String> packetParameters = new ConcurrentHashMap<>();
    private volatile byte[] packetByteBuffer;

    public void setPacketParameter(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            packetParameters.remove(key);
        } else {
            packetParameters.put(key, value);
        }
    }

    public Map<String, String> getPacketParameters() {
        return packetParameters;
    }

    public void setPacketByteBufferParameter(byte[] buffer) {
        packetByteBuffer = buffer;
    }

    public byte[] getPacketByteBufferParameter() {
        return packetByteBuffer;
    }
}
