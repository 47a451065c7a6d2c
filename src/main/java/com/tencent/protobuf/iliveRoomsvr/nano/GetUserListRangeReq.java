/*
 * Holds a request with subRoomid, pos and range and maps it to the protobuf wire format as fields
 * 1, 2 and 3 through the nano runtime. Every field defaults to zero through clear. Zero values are
 * left off the wire, and a decoder restores them as zero, so a round trip keeps all values.
 * computeSerializedSize and writeTo test the same conditions in the same order, so the precomputed
 * size matches the bytes written.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetUserListRangeReq extends MessageNano {

    private static volatile GetUserListRangeReq[] _emptyArray;
    public long subRoomid;
    public int pos;
    /**
     * Encoded as an unsigned 32-bit varint, so a negative int takes the full five varint bytes
     * rather than failing.
     */
    public int range;

    public static GetUserListRangeReq[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserListRangeReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserListRangeReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {

        return MessageNano.mergeFrom(new GetUserListRangeReq(), data);
    }

    public GetUserListRangeReq() {

        clear();
    }

    public GetUserListRangeReq clear() {

        subRoomid = 0L;
        pos = 0;
        range = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        if (subRoomid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, subRoomid);
        }
        // computeUInt32Size adds the one-byte tag to the varint length; for example, pos = 300
        // costs 1 + 2 = 3 bytes.
        if (pos != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, pos);
        }
        if (range != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, range);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {

        if (subRoomid != 0L) {
            output.writeUInt64(1, subRoomid);
        }
        if (pos != 0) {
            output.writeUInt32(2, pos);
        }
        if (range != 0) {
            output.writeUInt32(3, range);
        }
        super.writeTo(output);
    }

    public static GetUserListRangeReq parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        return new GetUserListRangeReq().mergeFrom(input);
    }

    @Override
    public GetUserListRangeReq mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type; a field seen twice keeps
        // its last value.
        while (true) {
            int tag = input.readTag();

            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skipped unknown fields are not kept, so re-encoding this object drops them.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    subRoomid = input.readUInt64();
                    break;
                }
                case 16: {
                    pos = input.readUInt32();
                    break;
                }
                case 24: {
                    range = input.readUInt32();
                    break;
                }
            }
        }
    }
}
