/*
 * Builds a binary packet by putting a fixed 16-byte header in front of a body. The header is eight
 * bytes of constant fields followed by two big-endian 32-bit lengths. buildPacket converts the
 * lengths with intToBytes and joins all pieces in order with concat. The header pieces are public,
 * mutable statics shared by every caller, so reassigning one changes the header of every later
 * packet.
 */
package com.lanvenex.transmissionsdk.api.model;

/**
 * 按固定包头格式打包消息
 */
public class PacketEncoder {
    public static final byte[] MAGIC = {(byte) 0xDC, 0x66};
    public static final byte[] VERSION = {0x01};
    public static final byte[] MSG_TYPE = {0x10};
    public static final byte[] FLAGS = {0x00, 0x01};
    public static final byte[] SUB_TYPE = {0x04, 0x02};


    /**
     * These are the arrays buildPacket actually reads; they start as the constants above but are
     * non-final, so replacing one alters all following packets.
     */
    public static byte[] magic = MAGIC;
    public static byte[] version = VERSION;
    public static byte[] msgType = MSG_TYPE;
    public static byte[] flags = FLAGS;
    public static byte[] subType = SUB_TYPE;
    /**
     * Replaced with fresh arrays on each buildPacket call; nothing in this class reads them back.
     */
    public static byte[] idLengthBytes = new byte[4];
    public static byte[] bodyLengthBytes = new byte[4];

    /**
     * buildPacket also stores the lengths in the shared static length fields, which only reflect the
     * most recent call. Only the id length is written; the id bytes must already be inside
     * body.
     */
    public static byte[] buildPacket(int idLength, byte[] body) {
        byte[] idLen = intToBytes(idLength);
        byte[] bodyLen = intToBytes(body.length);
        idLengthBytes = idLen;
        bodyLengthBytes = bodyLen;

        // Example: idLength 3 and a 5-byte body give the 8 constant bytes, then 00 00 00 03, then
        // 00 00 00 05, then the body, 21 bytes in all.
        return concat(magic, version, msgType, flags, subType, idLen, bodyLen, body);
    }

    /**
     * Sums all lengths first so the result is allocated once, then copies each array in argument
     * order; a null element throws NullPointerException.
     */
    public static byte[] concat(byte[]... array) {
        int totalLength = 0;
        for (int i = 0; i < array.length; i++) {
            totalLength += array[i].length;
        }

        byte[] result = new byte[totalLength];
        int currentIndex = 0;

        for (int i = 0; i < array.length; i++) {
            byte[] item = array[i];
            System.arraycopy(item, 0, result, currentIndex, item.length);
            currentIndex += item.length;
        }

        return result;
    }

    /**
     * Big-endian: 258 becomes 00 00 01 02; negative values keep their two's-complement bits, so -1
     * gives FF FF FF FF.
     */
    public static byte[] intToBytes(int value) {
        byte[] result = new byte[4];

        // 第一个字节（最高有效字节）
        result[0] = (byte)((value >> 24) & 0xFF);
        // 第二个字节
        result[1] = (byte)((value >> 16) & 0xFF);
        // 第三个字节
        result[2] = (byte)((value >> 8) & 0xFF);
        // 第四个字节（最低有效字节）
        result[3] = (byte)(value & 0xFF);

        return result;
    }

}
