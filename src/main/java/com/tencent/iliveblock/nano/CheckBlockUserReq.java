/*
 * Serializes a single-field protobuf nano message that carries uid as an unsigned 64-bit varint in
 * field 1. A uid of 0 is the default: clear() sets it, and both size computation and writeTo()
 * omit the field in that case, so the message encodes as empty bytes. mergeFrom() reads field 1
 * from tag 8 and passes any other tag to the library's unknown-field skipper.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CheckBlockUserReq extends MessageNano {
    private static volatile CheckBlockUserReq[] _emptyArray;
    public long uid;

    public CheckBlockUserReq() {
        clear();
    }

    public static CheckBlockUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CheckBlockUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CheckBlockUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckBlockUserReq(), data);
    }

    public CheckBlockUserReq clear() {
        this.uid = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // The size must match exactly what writeTo() emits. A negative long counts as a large
        // unsigned value and takes the full ten-byte varint.
        return this.uid != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(1, this.uid) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.uid != 0) {
            codedOutputByteBufferNano.writeUInt64(1, this.uid);
        }
        // Base class output comes after the known field, in the same order that
        // computeSerializedSize adds it.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static CheckBlockUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CheckBlockUserReq().mergeFrom(input);
    }

    @Override
    public CheckBlockUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the end of input, so an empty buffer yields an instance with uid still
            // 0.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
