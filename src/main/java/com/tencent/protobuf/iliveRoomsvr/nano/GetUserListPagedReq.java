/*
 * Holds a request with two numeric fields, subRoomid and index, and converts it to and from the
 * protobuf wire format through the nano runtime. The constructor calls clear, so a fresh object
 * has both fields at zero. writeTo emits only nonzero fields, as field 1 and field 2, and
 * mergeFrom reads them back by tag, leaving absent fields at zero. computeSerializedSize must
 * count exactly the bytes writeTo emits, because the runtime uses it to size buffers and length
 * prefixes.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

// nano pb

public final class GetUserListPagedReq extends MessageNano {

    /**
     * Shared zero-length array built once on first call; volatile plus the second null check
     * inside the lock keep concurrent callers from seeing a half-built or second instance.
     */
    private static volatile GetUserListPagedReq[] _emptyArray;
    public long subRoomid;
    public int index;

    public static GetUserListPagedReq[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserListPagedReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserListPagedReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {

        // Parses one complete byte array; malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetUserListPagedReq(), data);
    }

    public GetUserListPagedReq() {

        clear();
    }

    public GetUserListPagedReq clear() {

        subRoomid = 0L;
        index = 0;
        // -1 marks the runtime's cached size as stale, so the next size query recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        // Zero is the wire default, so it is skipped here and in writeTo; a reader that finds no
        // field 1 gets zero from clear.
        if (subRoomid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, subRoomid);
        }
        if (index != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, index);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {

        if (subRoomid != 0L) {
            output.writeUInt64(1, subRoomid);
        }
        if (index != 0) {
            output.writeUInt32(2, index);
        }
        super.writeTo(output);
    }

    public static GetUserListPagedReq parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        return new GetUserListPagedReq().mergeFrom(input);
    }

    @Override
    public GetUserListPagedReq mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        // Tag 8 is field 1 with varint wire type (1 << 3 | 0), tag 16 is field 2 as a varint, and
        // tag 0 means the input ended; the default branch comes first in the switch, but Java
        // still matches the explicit cases.
        while (true) {
            int tag = input.readTag();

            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not kept; parseUnknownField returns false on
                    // an end-group tag, which ends this message.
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
                    index = input.readUInt32();
                    break;
                }
            }
        }
    }
}
