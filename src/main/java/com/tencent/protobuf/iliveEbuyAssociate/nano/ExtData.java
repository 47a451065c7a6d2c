/*
 * Holds one unsigned 32-bit count as a protobuf nano message. writeTo and computeSerializedSize
 * emit field 1 only when the count is non-zero, and mergeFrom reads it back from tag 8. The
 * parseFrom helpers build a fresh instance and run mergeFrom over the input, so a zero count and
 * an absent field decode the same way.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ExtData extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray, built once under the library's lazy-init
     * lock; the volatile read lets the double check skip locking after the first call.
     */
    private static volatile ExtData[] _emptyArray;
    public int totalNum;

    public static ExtData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtData[0];
                }
            }
        }
        return _emptyArray;
    }

    public ExtData() {
        clear();
    }

    public ExtData clear() {
        this.totalNum = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.totalNum != 0) {
            output.writeUInt32(1, this.totalNum);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: totalNum 300 adds one tag byte plus a two-byte varint, giving 3.
        if (this.totalNum != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.totalNum);
        }
        return size;
    }

    public ExtData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a repeated tag overwrites the
            // earlier value.
            if (tag == 8) {
                this.totalNum = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ExtData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtData(), data);
    }

    public static ExtData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ExtData().mergeFrom(input);
    }
}
