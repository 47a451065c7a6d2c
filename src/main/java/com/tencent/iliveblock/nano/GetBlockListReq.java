/*
 * Serializes a request with two unsigned 32-bit varint fields, start (1) and num (2), each omitted
 * while it is 0. computeSerializedSize() and writeTo() follow the same order and conditions, so
 * the cached size matches the written bytes. mergeFrom() fills the fields back from tags 8 and 16,
 * replacing earlier values on repeats.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBlockListReq extends MessageNano {
    private static volatile GetBlockListReq[] _emptyArray;
    public int num;
    public int start;

    public GetBlockListReq() {
        clear();
    }

    public static GetBlockListReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBlockListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetBlockListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetBlockListReq(), data);
    }

    public GetBlockListReq clear() {
        this.start = 0;
        this.num = 0;
        // -1 forces the serialized size to be recomputed the next time it is requested.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.start != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.start);
        }
        // Example: start 0 and num 50 give only field 2, at 2 bytes: one tag byte and one value
        // byte, since 50 is below 128.
        return this.num != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(2, this.num) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.start != 0) {
            codedOutputByteBufferNano.writeUInt32(1, this.start);
        }
        if (this.num != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.num);
        }
        // Base class output is appended after the known fields, matching the order in which the
        // size method sums them.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static GetBlockListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetBlockListReq().mergeFrom(input);
    }

    @Override
    public GetBlockListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag ends the input, so an empty buffer leaves both fields at 0.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.start = input.readUInt32();
            } else if (tag == 16) {
                this.num = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
