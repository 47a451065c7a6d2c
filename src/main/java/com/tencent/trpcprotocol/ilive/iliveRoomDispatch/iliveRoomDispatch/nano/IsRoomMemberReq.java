/*
 * Encodes a single room id as a protobuf nano message. The constructor clears roomId to zero,
 * writeTo emits it as field 1 only when it is non-zero, and computeSerializedSize counts exactly
 * those bytes. mergeFrom reads tags until the input is exhausted, storing field 1 and skipping
 * other fields.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IsRoomMemberReq extends MessageNano {
    private static volatile IsRoomMemberReq[] _emptyArray;
    /**
     * Unsigned 64-bit on the wire; zero doubles as not set because it is never written.
     */
    public long roomId;

    public static IsRoomMemberReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IsRoomMemberReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public IsRoomMemberReq() {
        clear();
    }

    public IsRoomMemberReq clear() {
        this.roomId = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        // Example: roomId = 1 << 35 needs 36 bits, which at 7 bits per byte is a 6-byte varint, so
        // the field costs 7 bytes with its tag.
        return roomId != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(1, roomId) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        super.writeTo(output);
    }

    public IsRoomMemberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.roomId = input.readUInt64();
            }
        }
    }

    /**
     * Parses into a fresh instance, so roomId stays zero if the bytes hold no field 1; malformed
     * input raises InvalidProtocolBufferNanoException.
     */
    public static IsRoomMemberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IsRoomMemberReq(), data);
    }

    public static IsRoomMemberReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IsRoomMemberReq().mergeFrom(input);
    }
}
