/*
 * Encodes four unsigned 64-bit numbers, roomId, index, num and shard, as protobuf varint fields 1
 * to 4 and reads them back. computeSerializedSize and writeTo apply the same zero checks in the
 * same field order, so the size they report equals the bytes written. mergeFrom overwrites each
 * field it finds and leaves the others as they were, so an instance that is reused should be
 * passed through clear first.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetKickUserListReq extends MessageNano {
    public long roomId;
    public long index;
    public long num;
    public long shard;

    /**
     * Shared zero-length array, created once through double-checked locking on the volatile field.
     */
    private static volatile GetKickUserListReq[] _emptyArray;
    public static GetKickUserListReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetKickUserListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetKickUserListReq() {
        clear();
    }

    public GetKickUserListReq clear() {
        roomId = 0L;
        index = 0L;
        num = 0L;
        shard = 0L;
        // Resetting to -1 forces the next size query to recompute rather than return a stale
        // cached value.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (index != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, index);
        }
        if (num != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, num);
        }
        // shard is field 4, so its tag byte is 4 × 8 + 0 = 32, matched by case 32 in mergeFrom. A
        // shard of 0 is not sent and reads back as 0.
        if (shard != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, shard);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields go out in ascending field-number order; mergeFrom dispatches on each tag, so it
        // accepts them in any order.
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (index != 0L) {
            output.writeUInt64(2, index);
        }
        if (num != 0L) {
            output.writeUInt64(3, num);
        }
        if (shard != 0L) {
            output.writeUInt64(4, shard);
        }
        super.writeTo(output);
    }

    @Override
    public GetKickUserListReq mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped so newer senders with extra fields still parse; a
                    // false result ends the read early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    roomId = input.readUInt64();
                    break;
                }
                case 16: {
                    index = input.readUInt64();
                    break;
                }
                case 24: {
                    num = input.readUInt64();
                    break;
                }
                case 32: {
                    shard = input.readUInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; fields absent from the bytes stay zero.
     */
    public static GetKickUserListReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetKickUserListReq(), data);
    }

    public static GetKickUserListReq parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GetKickUserListReq().mergeFrom(input);
    }
}
