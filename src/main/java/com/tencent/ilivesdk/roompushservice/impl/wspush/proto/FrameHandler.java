package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import com.tencent.falco.base.libapi.log.Logger2;

import okio.ByteString;

public class FrameHandler {

    private static final String TAG = "ProtoFormat";

    /**
     * A socket error or close fails every pending request with the same code and reason.
     */
    public void onError(int code, String reason) {
        Logger2.info(TAG, "onError code=" + code + " reason=" + reason);
        ProtoDispatcher.getInstance().failAllPending(code, reason);
    }

    /**
     * The header fields are read from the full frame, not from the stripped body.
     */
    public void onData(ByteString bytes) {
        ByteString content = FrameHeaderUtil.stripHeader(bytes);
        int op = FrameHeaderUtil.readOp(bytes);
        int seq = FrameHeaderUtil.readSeqId(bytes);
        Logger2.info(TAG,"op=" + op + " seq=" + seq);
        ProtoDispatcher.getInstance().onPacket(op, seq, content);
    }


    /**
     * Utility that extracts packet fields from a binary frame.
     * Layout: [4bytes packetLen] [2bytes headerLen] [4bytes op] [4bytes seq] [2bytes version] [body...]
     */
    public static final class FrameHeaderUtil {

        /**
         * Extracts the header length field (bytes 4-5).
         */
        public static int readHeaderLength(ByteString packet) {
            ByteString headerLenBytes = packet.substring(4, 6);
            return bytesToInt(headerLenBytes.toByteArray());
        }

        /**
         * Extracts the opcode field (bytes 6-9).
         */
        public static int readOp(ByteString packet) {
            ByteString opBytes = packet.substring(6, 10);
            return bytesToInt(opBytes.toByteArray());
        }

        /**
         * Returns a ByteString containing only the protobuf body.
         * Starts after the header (skip first `headerLen` bytes).
         */
        public static ByteString stripHeader(ByteString packet) {
            int headerLen = readHeaderLength(packet);
            int totalLen = packet.size();

            // A frame no longer than its header gives an empty body, not an exception.
            if (totalLen > headerLen) {
                return packet.substring(headerLen);
            }
            return ByteString.of("".getBytes()); // empty pb body
        }

        /**
         * Extracts the sequence id field (bytes 10-13).
         */
        public static int readSeqId(ByteString packet) {
            ByteString seqBytes = packet.substring(10, 14);
            return bytesToInt(seqBytes.toByteArray());
        }

        /**
         * Converts big-endian byte[] to int, supporting 2-byte or 4-byte formats; returns -1 otherwise.
         */
        public static int bytesToInt(byte[] src) {
            // Any length other than 2 or 4 gives -1. Example: {0x00,0x10} gives 16.
            int value = -1;
            final int len = src.length;

            // 4-byte big-endian int
            if (len == 4) {
                value = (src[3] & 0xFF) |
                        ((src[2] & 0xFF) << 8) |
                        ((src[1] & 0xFF) << 16) |
                        ((src[0] & 0xFF) << 24);
            }

            // 2-byte unsigned int
            if (len == 2) {
                value = (src[1] & 0xFF) |
                        ((src[0] & 0xFF) << 8);
            }

            return value;
        }
    }
}
