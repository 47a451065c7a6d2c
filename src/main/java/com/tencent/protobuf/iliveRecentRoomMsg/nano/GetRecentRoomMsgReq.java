/*
 * Request message naming a room through one roomid in field 1, an unsigned 64-bit varint,
 * serialised and parsed with the nano runtime. A zero roomid is not written and is the value left
 * when field 1 is missing from the input, so 0 and "absent" cannot be told apart.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRecentRoomMsgReq extends MessageNano {
    private static volatile GetRecentRoomMsgReq[] _emptyArray;
    /**
     * Unsigned 64-bit on the wire stored in a signed long, so ids of 2^63 and above read as
     * negative.
     */
    public long roomid;

    public static GetRecentRoomMsgReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRecentRoomMsgReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetRecentRoomMsgReq() {
        clear();
    }

    public GetRecentRoomMsgReq clear() {
        this.roomid = 0;
        // Marks the cached size invalid after resetting the field.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.roomid != 0) {
            // Field 1 costs one tag byte plus the varint length of roomid, for example 1 + 1 = 2
            // bytes for roomid 5.
            return size + CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.roomid != 0) {
            output.writeUInt64(1, this.roomid);
        }
        super.writeTo(output);
    }

    public GetRecentRoomMsgReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Only tag 8 (field 1, varint) is kept; other fields are skipped, and reading stops at
            // end of input or an end-group tag.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.roomid = input.readUInt64();
            }
        }
    }

    public static GetRecentRoomMsgReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Decodes a whole byte array into a new instance.
        return MessageNano.mergeFrom(new GetRecentRoomMsgReq(), data);
    }

    public static GetRecentRoomMsgReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetRecentRoomMsgReq().mergeFrom(input);
    }
}
