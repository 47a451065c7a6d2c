/*
 * Holds a response made of an optional nested UserList message and a boolean isFinish, encoded
 * with the protobuf nano runtime. userList stays null until it is set or until field 1 appears on
 * the wire, and a null value is neither counted nor written. isFinish is written only when true,
 * so false and absent decode alike. mergeFrom merges into an existing userList rather than
 * replacing it, so repeated field 1 entries combine into one object.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetUserListPagedRsp extends MessageNano {

    private static volatile GetUserListPagedRsp[] _emptyArray;
    /**
     * Null by default; callers must check it before use, because an encoded response with no field
     * 1 leaves it null.
     */
    public UserList userList;
    public boolean isFinish;

    public static GetUserListPagedRsp[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserListPagedRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserListPagedRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {

        return MessageNano.mergeFrom(new GetUserListPagedRsp(), data);
    }

    public GetUserListPagedRsp() {

        clear();
    }

    public GetUserListPagedRsp clear() {

        userList = null;
        isFinish = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        // computeMessageSize counts the tag and the length prefix of the nested message as well as
        // its body.
        if (userList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, userList);
        }
        if (isFinish) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, isFinish);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {

        if (userList != null) {
            output.writeMessage(1, userList);
        }
        if (isFinish) {
            output.writeBool(2, isFinish);
        }
        super.writeTo(output);
    }

    public static GetUserListPagedRsp parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        return new GetUserListPagedRsp().mergeFrom(input);
    }

    @Override
    public GetUserListPagedRsp mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        while (true) {
            int tag = input.readTag();

            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2); reusing an
                // existing userList makes a second occurrence merge into the first, as protobuf
                // requires for singular messages.
                case 10: {
                    if (userList == null) {
                        userList = new UserList();
                    }
                    input.readMessage(userList);
                    break;
                }
                // Tag 16 is field 2 as a varint, and any nonzero varint reads as true.
                case 16: {
                    isFinish = input.readBool();
                    break;
                }
            }
        }
    }
}
