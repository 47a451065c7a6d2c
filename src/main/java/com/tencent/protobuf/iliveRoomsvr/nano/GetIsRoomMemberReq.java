/*
 * Wraps a single unsigned 64-bit room identifier as protobuf nano field 1. clear() zeroes it, and
 * computeSerializedSize() and writeTo() include it only when it is non-zero. mergeFrom() reads it
 * from tag 8 and skips any other field. A message with subRoomid 0 therefore contributes no bytes
 * of its own.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetIsRoomMemberReq extends MessageNano {
    private static volatile GetIsRoomMemberReq[] _emptyArray;
    public long subRoomid;

    public GetIsRoomMemberReq() {
        clear();
    }

    public static GetIsRoomMemberReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetIsRoomMemberReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetIsRoomMemberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetIsRoomMemberReq(), data);
    }

    public GetIsRoomMemberReq clear() {
        this.subRoomid = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.subRoomid != 0) {
            // For example, subRoomid 300 needs a one-byte tag plus a two-byte varint, 3 bytes in
            // all.
            return size + CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        super.writeTo(output);
    }

    public static GetIsRoomMemberReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetIsRoomMemberReq().mergeFrom(input);
    }

    public GetIsRoomMemberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; a later occurrence overwrites an earlier one.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.subRoomid = input.readUInt64();
            }
        }
    }
}
