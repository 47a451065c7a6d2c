/*
 * Holds a channel number as unsigned 32-bit field 1 and stageUin as unsigned 64-bit field 2, in
 * protobuf nano form. Both fields are always written, even at zero, and sizing and writing follow
 * the same order; mergeFrom reads them back from varint tags 8 and 16.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class VideoStageInfo extends MessageNano {

    /**
     * Shared zero-length array, created once under the library-wide lock.
     */
    private static volatile VideoStageInfo[] _emptyArray;

    public static VideoStageInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoStageInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public int videoChanel;

    /**
     * Carried as a Java long but encoded as uint64, so negative values are treated as large
     * unsigned numbers.
     */
    public long stageUin;

    public VideoStageInfo() {
        clear();
    }

    public VideoStageInfo clear() {
        videoChanel = 0;
        stageUin = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int value = videoChanel;
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt32Size(1, value);
        long uint64Value = stageUin;
        // A varint holds 7 bits per byte, so stageUin = 0 costs 2 bytes with its tag, while any
        // negative long needs the full 10 varint bytes, 11 with the tag.
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt64Size(2, uint64Value);
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        int value = videoChanel;
        output.writeUInt32(1, value);
        long uint64Value = stageUin;
        // Must use the same encoding as the size computation, or the cached size and the written
        // bytes diverge.
        output.writeUInt64(2, uint64Value);
        super.writeTo(output);
    }

    @Override
    public VideoStageInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.
                            parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    videoChanel = input.readUInt32();
                    break;
                }
                case 16: {
                    // readUInt64 returns the raw 64 bits, so values above Long.MAX_VALUE arrive
                    // here as negative longs.
                    stageUin = input.readUInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new, cleared instance.
     */
    public static VideoStageInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new VideoStageInfo(), data);
    }

    public static VideoStageInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new VideoStageInfo().mergeFrom(input);
    }
}
