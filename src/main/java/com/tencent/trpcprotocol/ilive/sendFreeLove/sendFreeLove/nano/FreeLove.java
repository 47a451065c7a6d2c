/*
 * Holds two unsigned 32-bit fields, a type and a count, and converts them to and from protobuf
 * wire bytes as fields 1 and 2. BroadcastFreeLove nests these messages as its repeated field 3.
 * The constructor runs clear, which sets both fields to zero, and zero values are left off the
 * wire.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FreeLove extends MessageNano {
    private static volatile FreeLove[] _emptyArray;
    /**
     * Stored in a Java int, so a wire value above Integer.MAX_VALUE reads back as negative;
     * writing treats the bits as unsigned.
     */
    public int loveType;
    public int loveNum;

    public FreeLove() {
        clear();
    }

    /**
     * BroadcastFreeLove.clear uses this array as its empty list, so it is created once and then
     * shared.
     */
    public static FreeLove[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FreeLove[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FreeLove parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FreeLove(), data);
    }

    public static FreeLove parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FreeLove().mergeFrom(input);
    }

    public FreeLove clear() {
        loveType = 0;
        loveNum = 0;
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (loveType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, loveType);
        }
        if (loveNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, loveNum);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (loveType != 0) {
            output.writeUInt32(1, loveType);
        }
        if (loveNum != 0) {
            output.writeUInt32(2, loveNum);
        }
        super.writeTo(output);
    }

    @Override
    public FreeLove mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 are fields 1 and 2 as varints; any other tag is skipped, and a
                // false result from the skip ends the parse.
                case 8:
                    loveType = input.readUInt32();
                    break;
                case 16:
                    loveNum = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
