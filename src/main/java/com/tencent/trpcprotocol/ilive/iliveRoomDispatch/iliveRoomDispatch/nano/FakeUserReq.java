/*
 * Encodes three unsigned 64-bit numbers, roomId, userNum and op, as protobuf varint fields 1, 2
 * and 3, and decodes them back. A field left at zero is omitted on write and stays zero on read.
 * computeSerializedSize applies the same zero checks as writeTo, so the two agree. mergeFrom
 * overwrites fields in place, so merging into an instance that already holds values keeps any
 * field the input does not carry.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class FakeUserReq extends MessageNano {
    public long roomId;
    public long userNum;
    public long op;

    private static volatile FakeUserReq[] _emptyArray;
    public static FakeUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FakeUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public FakeUserReq() {
        clear();
    }

    public FakeUserReq clear() {
        roomId = 0L;
        userNum = 0L;
        op = 0L;
        // -1 invalidates the cached size so it is recomputed after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            // Each field costs one tag byte plus the varint length of its value: a roomId of 300
            // takes 1 + 2 = 3 bytes, since 300 needs nine bits, and any negative long takes 1 +
            // 10.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (userNum != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, userNum);
        }
        if (op != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, op);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (userNum != 0L) {
            output.writeUInt64(2, userNum);
        }
        if (op != 0L) {
            output.writeUInt64(3, op);
        }
        super.writeTo(output);
    }

    @Override
    public FakeUserReq mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus wire type 0, so 8, 16 and 24 map to fields 1,
            // 2 and 3. Other tags are skipped, and 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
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
                    userNum = input.readUInt64();
                    break;
                }
                case 24: {
                    op = input.readUInt64();
                    break;
                }
            }
        }
    }

    public static FakeUserReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FakeUserReq(), data);
    }

    /**
     * Reads until readTag returns 0 at the end of the stream's readable data.
     */
    public static FakeUserReq parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new FakeUserReq().mergeFrom(input);
    }
}
