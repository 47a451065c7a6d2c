/*
 * Holds a response with a user count, userNum, and a repeated list of nested UserInfo messages,
 * mapped to protobuf fields 1 and 2 through the nano runtime. clear gives userInfo the array from
 * UserInfo.emptyArray, so it is empty rather than null on a fresh object. Serialization writes one
 * length-delimited field 2 entry per non-null element. mergeFrom appends decoded elements after
 * any already present, so parsing into a reused object without clear keeps the old ones. userNum
 * travels on its own and is not checked against the array length.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetUserListRsp extends MessageNano {

    private static volatile GetUserListRsp[] _emptyArray;
    public int userNum; //当前直播用户数
    public UserInfo[] userInfo; //用户信息

    public static GetUserListRsp[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserListRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {

        return MessageNano.mergeFrom(new GetUserListRsp(), data);
    }

    public GetUserListRsp() {

        clear();
    }

    public GetUserListRsp clear() {

        userNum = 0;
        userInfo = UserInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        // Zero is the wire default, so field 1 is omitted and a reader gets zero from clear.
        if (userNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, userNum);
        }
        // Null slots are skipped here and in writeTo, so the number of encoded field 2 entries can
        // be smaller than userInfo.length.
        if (userInfo != null && userInfo.length > 0) {
            for (int i = 0; i < userInfo.length; i++) {
                UserInfo element = userInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {

        if (userNum != 0) {
            output.writeUInt32(1, userNum);
        }
        if (userInfo != null && userInfo.length > 0) {
            for (int i = 0; i < userInfo.length; i++) {
                UserInfo element = userInfo[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    public static GetUserListRsp parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        return new GetUserListRsp().mergeFrom(input);
    }

    @Override
    public GetUserListRsp mergeFrom(CodedInputByteBufferNano input)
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
                case 8: {
                    userNum = input.readUInt32();
                    break;
                }
                // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2); the run of
                // consecutive tag 18 entries is counted first so the array grows once per run.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = userInfo == null ? 0 : userInfo.length;
                    UserInfo[] newArray = new UserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userInfo, 0, newArray, 0, i);
                    }
                    // For example, an empty array and a run of one entry give a one-slot array:
                    // this loop does not run, and the single element is read below, leaving the
                    // next tag for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Each element is a new UserInfo that readMessage fills within that element's
                    // length prefix.
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    userInfo = newArray;
                    break;
                }
            }
        }
    }
}
