/*
 * Holds a response with a count, userNum, and a repeated list of nested UserInfo messages, encoded
 * through the protobuf nano runtime. clear sets userInfo to the array returned by
 * UserInfo.emptyArray, so the field starts non-null and empty. On writing, each non-null element
 * becomes its own field 2 entry and null slots are skipped. On reading, mergeFrom grows the array
 * and appends, so earlier elements stay in place. userNum is a separate field and is not derived
 * from the array length.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetUserListRangeRsp extends MessageNano {

    private static volatile GetUserListRangeRsp[] _emptyArray;
    public int userNum;
    /**
     * Null slots are left out of both the computed size and the output.
     */
    public UserInfo[] userInfo;

    public static GetUserListRangeRsp[] emptyArray() {

        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserListRangeRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserListRangeRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {

        return MessageNano.mergeFrom(new GetUserListRangeRsp(), data);
    }

    public GetUserListRangeRsp() {

        clear();
    }

    public GetUserListRangeRsp clear() {

        userNum = 0;
        userInfo = UserInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {

        int size = super.computeSerializedSize();
        if (userNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, userNum);
        }
        // Each element is counted with its own tag and length prefix, which matches the one
        // writeMessage call per element in writeTo.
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

    public static GetUserListRangeRsp parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {

        return new GetUserListRangeRsp().mergeFrom(input);
    }

    @Override
    public GetUserListRangeRsp mergeFrom(CodedInputByteBufferNano input)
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
                case 18: {
                    // getRepeatedFieldArrayLength counts how many consecutive entries carry tag
                    // 18, starting at the current one, and then rewinds, so the new array can be
                    // sized in one step.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = userInfo == null ? 0 : userInfo.length;
                    UserInfo[] newArray = new UserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userInfo, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by reading the next tag, which is
                    // known to be 18; the last element skips that read so the outer loop's readTag
                    // sees the following field. For example, with two existing elements and three
                    // new entries, newArray has 5 slots: slots 2 and 3 are filled here and slot 4
                    // after the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    userInfo = newArray;
                    break;
                }
            }
        }
    }
}
