/*
 * Carries one boolean, isRoomMember, as a protobuf nano message. Only true is written, so false
 * and an absent field decode alike. The size and write methods share that test so the counted and
 * written bytes match, and mergeFrom sets the flag from field 1 while skipping other fields.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IsRoomMemberRsp extends MessageNano {
    private static volatile IsRoomMemberRsp[] _emptyArray;
    public boolean isRoomMember;

    public static IsRoomMemberRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IsRoomMemberRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public IsRoomMemberRsp() {
        clear();
    }

    public IsRoomMemberRsp clear() {
        this.isRoomMember = false;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        boolean isRoomMember = this.isRoomMember;
        // A true flag costs 2 bytes: the tag and a single varint byte holding 1.
        return isRoomMember ? size + CodedOutputByteBufferNano.computeBoolSize(1, isRoomMember) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        boolean isRoomMember = this.isRoomMember;
        if (isRoomMember) {
            output.writeBool(1, isRoomMember);
        }
        super.writeTo(output);
    }

    public IsRoomMemberRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; readBool treats any non-zero varint as true.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.isRoomMember = input.readBool();
            }
        }
    }

    public static IsRoomMemberRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IsRoomMemberRsp(), data);
    }

    /**
     * The caller's stream must end or be limited at this message, since parsing runs to tag 0 or
     * an end-group tag.
     */
    public static IsRoomMemberRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IsRoomMemberRsp().mergeFrom(input);
    }
}
