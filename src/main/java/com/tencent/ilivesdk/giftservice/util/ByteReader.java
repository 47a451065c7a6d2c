package com.tencent.ilivesdk.giftservice.util;

import com.tencent.falco.utils.ByteStreamReader;

import java.io.IOException;

/**
 * 读礼物类推送的二进制包: 32位无符号整数, 16位长度, 定长字节, 跳过1字节的类型字段(大端)
 */
public class ByteReader {

    private final ByteStreamReader reader;

    public ByteReader(byte[] data) {
        reader = new ByteStreamReader(data);
    }

    /** 读一个32位无符号整数 */
    public long readLong() throws IOException {
        return reader.readUnsignedInt();
    }

    /** 读一个16位的长度 */
    public int readLength() throws IOException {
        return reader.readUnsignedShort();
    }

    public void readBytes(byte[] out) throws IOException {
        reader.readFully(out);
    }

    /** 跳过1字节的类型字段 */
    public void skip() throws IOException {
        reader.readUnsignedByte();
    }
}
