/*
 * Holds one free-love entry as two unsigned 32-bit counters and converts it to and from the
 * protobuf wire format. writeTo emits only fields that are non-zero, and computeSerializedSize
 * adds up the same fields under the same tests, so the two must change together. mergeFrom reads
 * tags until the input ends or an end-group tag appears, and it overwrites each field it
 * recognises. GiveFreeLoveReq embeds instances of this class as its repeated field 4.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLovePb2.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class FreeLovePb2 extends MessageNano {
    private static volatile FreeLovePb2[] _emptyArray;
    public int loveType;
    public int loveNum;

    /**
     * Creates the shared zero-length array lazily with double-checked locking on the library-wide
     * lock, then reuses it. The field is volatile so a thread that skips the lock still sees a
     * fully published array.
     */
    public static FreeLovePb2[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FreeLovePb2[0];
                }
            }
        }
        return _emptyArray;
    }

    public FreeLovePb2() {
        clear();
    }

    public FreeLovePb2 clear() {
        loveType = 0;
        loveNum = 0;
        // A value of -1 marks the cached size as stale, so the next size query recomputes it
        // instead of reusing a figure from before the reset.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Zero is the protobuf default and is left off the wire. For example, loveType 0 with
        // loveNum 3 encodes as just the two bytes of field 2.
        if (loveType != 0) {
            output.writeUInt32(1, loveType);
        }
        if (loveNum != 0) {
            output.writeUInt32(2, loveNum);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (loveType != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(1, loveType);
        }
        if (loveNum != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, loveNum);
        }
        return size;
    }

    public FreeLovePb2 mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips any field this message does not know and does not keep it. It returns
                    // false only on an end-group tag, which ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with varint wire type, because (1 << 3) | 0 = 8. Tag 16 below
                // is field 2 in the same way.
                case 8: {
                    loveType = input.readUInt32();
                    break;
                }
                case 16: {
                    loveNum = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static FreeLovePb2 parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FreeLovePb2(), data);
    }

    public static FreeLovePb2 parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new FreeLovePb2().mergeFrom(input);
    }
}
