/*
 * Answers a membership query with a boolean flag (field 1) and a 32-bit client type (field 2) in
 * protobuf nano form. Both fields are left out of the encoding at their defaults, false and 0.
 * mergeFrom() restores them from tags 8 and 16 and leaves them at clear()'s defaults when absent.
 * A non-member with client type 0 therefore encodes as an empty message.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetIsRoomMemberRsp extends MessageNano {
    private static volatile GetIsRoomMemberRsp[] _emptyArray;
    public int clientType;
    public boolean isRoomMember;

    public GetIsRoomMemberRsp() {
        clear();
    }

    public static GetIsRoomMemberRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetIsRoomMemberRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetIsRoomMemberRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetIsRoomMemberRsp(), data);
    }

    public GetIsRoomMemberRsp clear() {
        this.isRoomMember = false;
        this.clientType = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A true flag costs 2 bytes, a tag plus one varint byte; false is never written.
        if (this.isRoomMember) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.isRoomMember);
        }
        if (this.clientType != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.clientType);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.isRoomMember) {
            output.writeBool(1, this.isRoomMember);
        }
        if (this.clientType != 0) {
            output.writeUInt32(2, this.clientType);
        }
        super.writeTo(output);
    }

    public static GetIsRoomMemberRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetIsRoomMemberRsp().mergeFrom(input);
    }

    public GetIsRoomMemberRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Both fields use the varint wire type, giving tags 1<<3 = 8 and 2<<3 = 16; other tags
            // are skipped.
            if (tag == 8) {
                this.isRoomMember = input.readBool();
            } else if (tag == 16) {
                this.clientType = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
