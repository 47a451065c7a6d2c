package com.tencent.ilivesdk.messageservice.util;

import com.tencent.falco.utils.ByteStreamReader;

import java.io.IOException;

/**
 * Reads a push frame's unsigned header fields in network byte order (big-endian), under the names
 * the message service uses.
 */
public class BinaryReader extends ByteStreamReader {

    public BinaryReader(byte[] data) {
        super(data);
    }

    public final long readUint32() throws IOException {
        return readUnsignedInt();
    }

    public final int readUint16() throws IOException {
        return readUnsignedShort();
    }

    public final int readUint8() throws IOException {
        return readUnsignedByte();
    }
}
