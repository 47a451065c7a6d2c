/*
 * Builds outgoing frames and parses protobuf bodies by reflection. Packet holds the header fields
 * and serializes them big-endian as a 16-byte header followed by the body, the same layout
 * FrameHeaderUtil reads back. parseSafe and parseReflect call the static parseFrom(byte[]) of a
 * given lite message class and return null when anything fails, which ProtoDispatcher turns into a
 * parse error.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;

public class ProtoUtil {

    public static Packet newPacket(int op, int seq, int version, byte[] body) {
        return new Packet(op, seq, version, body);
    }

    /**
     * Sums the lengths first so the result is allocated once, then copies each array in order.
     * Example: parts of 4, 2, 4, 4, 2 and 3 bytes give 19 bytes. A null element throws.
     */
    public static byte[] concatBytes(byte[]... bytesArray) {
        int totalLen = 0;
        for (int i = 0; i < bytesArray.length; i++) {
            totalLen += bytesArray[i].length;
        }
        byte[] result = new byte[totalLen];
        int offset = 0;
        for (int i = 0; i < bytesArray.length; i++) {
            byte[] currentBytes = bytesArray[i];
            System.arraycopy(currentBytes, 0, result, offset, currentBytes.length);
            offset += currentBytes.length;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessageLite<T, ?>> T parseReflect(Class<T> clz,
                                                                        byte[] bytes) {
        T t = null;
        try {
            // Generated lite messages expose a static parseFrom(byte[]), so the method is looked
            // up by name and invoked with a null target.
            Method method = clz.getMethod("parseFrom", byte[].class);
            t = (T) ReflectionInvoker.invoke(method, null, new Object[]{bytes});
        } catch (Exception e) {
            Logger2.error("ProtoUtil", "" + e);
        }
        return t;
    }

    public static <T extends GeneratedMessageLite<T, ?>> T parseSafe(Class<T> clz,
                                                                     byte[] bytes) {
        T t = null;
        try {
            // parseReflect already catches Exception and returns null, so this outer catch only
            // adds logging for anything that escapes it.
            t = parseReflect(clz, bytes);
        } catch (Exception e) {
            Logger2.error("ProtoUtil", "" + e);
        }
        return t;
    }

    // -------------------- Packet --------------------

    public static final class Packet {

        public final int op;
        public final int seqId;
        public final int version;
        public final int length;     // total packet length, header included
        public final byte[] body;    // pb body, may be null/empty

        public Packet(int op, int seqId, int version, byte[] body) {
            this.body = body;
            this.op = op;
            this.seqId = seqId;
            this.version = version;
            int bodyLen = (body != null) ? body.length : 0;
            // The header is 16 bytes: a 5-byte body gives 21, and a null body gives 16.
            this.length = 4 + 2 + 4 + 4 + 2 + bodyLen;
        }

        /**
         * Serializes the packet into big-endian bytes.
         */
        public byte[] toBytes() {
            byte[] lengthBytes = new byte[4];
            // Each field is written most significant byte first. Example: length 21 becomes 00 00
            // 00 15 in hex.
            lengthBytes[0] = (byte) ((length >> 24) & 0xFF);
            lengthBytes[1] = (byte) ((length >> 16) & 0xFF);
            lengthBytes[2] = (byte) ((length >> 8) & 0xFF);
            lengthBytes[3] = (byte) ((length) & 0xFF);

            byte[] headerLengthBytes = new byte[2];
            headerLengthBytes[0] = 0;
            // The header length is always 16, so stripHeader on a received frame skips exactly
            // these fields.
            headerLengthBytes[1] = 16;

            byte[] opBytes = new byte[4];
            opBytes[0] = (byte) ((op >> 24) & 0xFF);
            opBytes[1] = (byte) ((op >> 16) & 0xFF);
            opBytes[2] = (byte) ((op >> 8) & 0xFF);
            opBytes[3] = (byte) ((op) & 0xFF);

            byte[] seqBytes = new byte[4];
            seqBytes[0] = (byte) ((seqId >> 24) & 0xFF);
            seqBytes[1] = (byte) ((seqId >> 16) & 0xFF);
            seqBytes[2] = (byte) ((seqId >> 8) & 0xFF);
            seqBytes[3] = (byte) ((seqId) & 0xFF);

            byte[] versionBytes = new byte[2];
            // Only the low 16 bits of version are written; version 1 becomes 00 01.
            versionBytes[0] = (byte) ((version >> 8) & 0xFF);
            versionBytes[1] = (byte) ((version) & 0xFF);

            return concatBytes(lengthBytes, headerLengthBytes, opBytes, seqBytes, versionBytes,
                    body != null ? body : new byte[0]);
        }

    }

}
