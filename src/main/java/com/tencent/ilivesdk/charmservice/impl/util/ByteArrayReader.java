package com.tencent.ilivesdk.charmservice.impl.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads unsigned integers from a byte array; the constructor always sets big endian.
 */
public class ByteArrayReader {
    public ByteArrayInputStream stream = null;
    public boolean bigEndian = false;

    /**
     * 读取项目以 big endian 方式
     * @param content 需要读取的数据
     */
    public ByteArrayReader(byte[] content) {
        this.stream = new ByteArrayInputStream(content);
        this.bigEndian = true;
    }

    /**
     * 读取指定大小的byte数组
     * @param value 接收输入流的byte数组，容量即为byte数组的长度
     * @return 已经读取的字节数
     * @throws IOException 抛出IO异常
     */
    public int readBytes(byte[] value) throws IOException {
        return this.stream.read(value);
    }

    /**
     * 读取存放在byte中的单个byte数据
     * @return byte数据
     * @throws IOException 抛出IO异常
     */
    public int readByte() throws IOException {
        return this.stream.read();
    }

    /**
     * 读取4个长度的Int数据
     * @return Int数据
     * @throws IOException 抛出IO异常
     */
    public long readUnsignedInt() throws IOException {
        return this.readIntOfLength(4);
    }

    /**
     * 读取指定长度的数据转换成Int
     * @param length int数据的长度
     * @return 读取到的Int数据
     * @throws IOException 抛出IO异常
     */
    public long readIntOfLength(int length) throws IOException {
        // 参数检查
        if (length <= 0 || length > 8) {
            // At most 8 bytes fit in the long result.
            throw new IllegalArgumentException("integer length must between 1 and 8 bytes.");
        }

        // 用于接收数据的数据
        byte[] buff = new byte[length];

        // 做标记
        if (this.stream.markSupported()) {
            this.stream.mark(length);
        }

        // 读取数据到buff中
        int cnt = this.stream.read(buff, 0, length);
        // When fewer than length bytes remain the stream is dropped and -1 returned, so any later
        // read throws NullPointerException.
        if (cnt < length) {
            // 无法再读取到数据
            this.stream = null;
            return -1;
        }

        // 根据项目设置的读取模式来设置读取起始位
        final int from = this.bigEndian ? 0 : (cnt - 1);
        final int direction = this.bigEndian ? 1 : -1;
        final int to = this.bigEndian ? cnt : -1;

        long value = 0;
        // Big endian shifts bytes in order: 0x00 0x00 0x01 0x2C gives 300.
        for (int i = from; i != to; i += direction) {
            value <<= 8;
            value |= (buff[i] & 0xFF);
        }

        return value;
    }

    /**
     * 读取一个无符号的short
     * @return 读取的无符号short，使用int保存
     * @throws IOException 抛出IO异常
     */
    public int readUnsignedShort() throws IOException {
        return (int) this.readIntOfLength(2);
    }
}
