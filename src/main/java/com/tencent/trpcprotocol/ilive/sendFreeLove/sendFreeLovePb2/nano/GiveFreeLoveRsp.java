/*
 * Carries the reply to the free-love request as a single unsigned 32-bit result code in field 1.
 * Unlike the other messages, writeTo and computeSerializedSize include the field even when it is
 * zero, so an encoded reply is never empty. mergeFrom overwrites result with the last field 1 it
 * sees and skips other tags.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLovePb2.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GiveFreeLoveRsp extends MessageNano {
    private static volatile GiveFreeLoveRsp[] _emptyArray;
    public int result;

    public static GiveFreeLoveRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GiveFreeLoveRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GiveFreeLoveRsp() {
        clear();
    }

    public GiveFreeLoveRsp clear() {
        result = 0;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // The value is written without a zero check. A result of 0 therefore still costs 2 bytes
        // on the wire: one tag byte and a one-byte varint.
        output.writeUInt32(1, result);
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This must match writeTo exactly, so it also omits the zero test. For a result of 300 the
        // size is 1 tag byte plus a 2-byte varint, which makes 3.
        size += CodedOutputByteBufferNano
                .computeUInt32Size(1, result);
        return size;
    }

    public GiveFreeLoveRsp mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A message with no field 1 decodes to result 0, the same value an explicit zero
                // gives, so the two cases are indistinguishable after parsing.
                case 8: {
                    result = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static GiveFreeLoveRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiveFreeLoveRsp(), data);
    }

    public static GiveFreeLoveRsp parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GiveFreeLoveRsp().mergeFrom(input);
    }
}
