package com.tencent.monet.util;

import java.nio.ByteBuffer;

/**
 * Copies the remaining bytes of a packet buffer (its position is left unchanged).
 */
public final class PacketBufferConverter {

    private PacketBufferConverter() {
    }

    public static byte[] convert(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        ByteBuffer view = buffer.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        return bytes;
    }
}
