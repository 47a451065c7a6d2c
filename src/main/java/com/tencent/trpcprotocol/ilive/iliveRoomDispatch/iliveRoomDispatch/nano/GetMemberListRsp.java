/*
 * Holds a member-list response: an optional nested UserList in field 1 and an end flag in field 2,
 * read and written in protobuf wire format with the nano runtime. A null userList and a false
 * isEnd are both omitted when writing, so an all-default response serializes to zero bytes.
 * Parsing merges incoming bytes into an existing nested message rather than replacing it.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetMemberListRsp extends MessageNano {
    private static volatile GetMemberListRsp[] _emptyArray;
    public boolean isEnd;
    public UserList userList;

    public GetMemberListRsp() {
        clear();
    }

    public static GetMemberListRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetMemberListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetMemberListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetMemberListRsp(), data);
    }

    public GetMemberListRsp clear() {
        // Null is the default rather than an empty instance, so clear drops any nested data and
        // nothing is written for field 1.
        this.userList = null;
        this.isEnd = false;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        UserList userList = this.userList;
        if (userList != null) {
            // A length-delimited field costs one tag byte, a length varint and the nested
            // message's own computed size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, userList);
        }
        boolean isEnd = this.isEnd;
        // A true flag costs 2 bytes: tag 16 plus one value byte. False adds nothing.
        return isEnd ? size + CodedOutputByteBufferNano.computeBoolSize(2, isEnd) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        UserList userList = this.userList;
        if (userList != null) {
            output.writeMessage(1, userList);
        }
        boolean isEnd = this.isEnd;
        if (isEnd) {
            output.writeBool(2, isEnd);
        }
        super.writeTo(output);
    }

    public static GetMemberListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetMemberListRsp().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetMemberListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 10 is field 1 with wire type 2, which is length-delimited.
                if (tag == 10) {
                    // The nested instance is created only when it is absent. If one already
                    // exists, readMessage merges the new bytes into it, so repeated occurrences of
                    // field 1 combine.
                    if (this.userList == null) {
                        this.userList = new UserList();
                    }
                    input.readMessage(this.userList);
                } else if (tag == 16) {
                    // Tag 16 is field 2 as a varint; the last occurrence wins.
                    this.isEnd = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
