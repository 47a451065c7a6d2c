/*
 * Encodes and decodes a reply made of a signed 64-bit ret, a repeated list of UserInfo messages,
 * an isFinish flag, an optional nested RoomUserNumInfo and an unsigned totalShard, as protobuf
 * fields 1 to 5. computeSerializedSize and writeTo check the same fields under the same
 * conditions, skipping zero, false, null and null list slots, so the computed size matches the
 * written bytes. mergeFrom appends list entries to those already held and overwrites the scalar
 * fields. It merges a repeated nested message into the existing RoomUserNumInfo instead of
 * replacing it.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetKickUserListRsp extends MessageNano {
    public long ret;
    public UserInfo[] userList;
    public boolean isFinish;
    public RoomUserNumInfo roomUserNumInfo;
    public long totalShard;

    private static volatile GetKickUserListRsp[] _emptyArray;
    public static GetKickUserListRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetKickUserListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetKickUserListRsp() {
        clear();
    }

    /**
     * userList is reset to the shared empty array rather than null, while roomUserNumInfo goes to
     * null, which both writers treat as absent.
     */
    public GetKickUserListRsp clear() {
        ret = 0L;
        userList = UserInfo.emptyArray();
        isFinish = false;
        roomUserNumInfo = null;
        totalShard = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ret != 0L) {
            // ret uses int64 encoding; a negative value still costs ten varint bytes plus the tag.
            size += CodedOutputByteBufferNano.computeInt64Size(1, ret);
        }
        if (userList != null && userList.length > 0) {
            for (int i = 0; i < userList.length; i++) {
                UserInfo element = userList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        // Only true is sent: computeBoolSize(3, true) is one tag byte plus one value byte, 2 in
        // all, and an absent field reads back as false.
        if (isFinish) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, isFinish);
        }
        if (roomUserNumInfo != null) {
            // The nested size includes its own length prefix, so a RoomUserNumInfo whose body is 4
            // bytes adds 1 + 1 + 4 = 6.
            size += CodedOutputByteBufferNano.computeMessageSize(4, roomUserNumInfo);
        }
        if (totalShard != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, totalShard);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (ret != 0L) {
            output.writeInt64(1, ret);
        }
        if (userList != null && userList.length > 0) {
            for (int i = 0; i < userList.length; i++) {
                UserInfo element = userList[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (isFinish) {
            output.writeBool(3, isFinish);
        }
        if (roomUserNumInfo != null) {
            output.writeMessage(4, roomUserNumInfo);
        }
        if (totalShard != 0L) {
            output.writeUInt64(5, totalShard);
        }
        super.writeTo(output);
    }

    @Override
    public GetKickUserListRsp mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Java matches a switch by value, not position, so the default branch placed first
            // still handles only tags that no case names.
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
                    ret = input.readInt64();
                    break;
                }
                case 18: {
                    // Counts the run of consecutive tag-18 entries and rewinds, so the array is
                    // sized once. Three held users plus two new entries give five slots: slots 0
                    // to 2 are copied, and 3 and 4 are parsed below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = userList == null ? 0 : userList.length;
                    UserInfo[] newArray = new UserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userList, 0, newArray, 0, i);
                    }
                    // Each entry but the final one consumes the following tag 18 here; the final
                    // one leaves the next tag for the outer loop to read.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new UserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    userList = newArray;
                    break;
                }
                case 24: {
                    isFinish = input.readBool();
                    break;
                }
                case 34: {
                    // Created only if absent, so a second field-4 entry merges its fields into the
                    // same object instead of starting over.
                    if (roomUserNumInfo == null) {
                        roomUserNumInfo = new RoomUserNumInfo();
                    }
                    input.readMessage(roomUserNumInfo);
                    break;
                }
                case 40: {
                    totalShard = input.readUInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array; with no field 2 in the data, userList stays the shared empty
     * array.
     */
    public static GetKickUserListRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetKickUserListRsp(), data);
    }

    public static GetKickUserListRsp parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GetKickUserListRsp().mergeFrom(input);
    }
}
