package com.tencent.falco.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 按网络字节序(大端)读二进制包头与包体
 */
public class ByteStreamReader extends DataInputStream {

    public ByteStreamReader(byte[] data) {
        super(new ByteArrayInputStream(data == null ? new byte[0] : data));
    }

    /** 读一个无符号32位整数 */
    public final long readUnsignedInt() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }
}
