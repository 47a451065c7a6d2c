/*
 * Wraps a single unsigned 64-bit roomId as field 1 of a protobuf message for the nano runtime. The
 * size, write and parse paths all skip the zero default, so a zero roomId produces an empty
 * message and an empty input parses back to zero.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetMemberNumberReq extends MessageNano {
    /**
     * The shared empty array is created once under the runtime lock, and its volatile publication
     * makes every caller see the same instance.
     */
    private static volatile GetMemberNumberReq[] _emptyArray;
    public long roomId;

    public GetMemberNumberReq() {
        clear();
    }

    public static GetMemberNumberReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetMemberNumberReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetMemberNumberReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetMemberNumberReq(), data);
    }

    public GetMemberNumberReq clear() {
        this.roomId = 0L;
        // Resetting cachedSize to -1 forces the next size query to recount instead of returning a
        // stale value.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            // For example, roomId 1 gives 1 tag byte + 1 value byte = 2 bytes. A value with the
            // top bit set, treated as unsigned, needs a 10-byte varint.
            return size + CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        // This zero test must match the one in computeSerializedSize, since the runtime allocates
        // the output buffer from that count before writing.
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        super.writeTo(output);
    }

    public static GetMemberNumberReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetMemberNumberReq().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetMemberNumberReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 as a varint; a later occurrence replaces the earlier value.
                if (tag == 8) {
                    this.roomId = input.readUInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 0 means the input is exhausted.
                return this;
            }
        }
    }
}
