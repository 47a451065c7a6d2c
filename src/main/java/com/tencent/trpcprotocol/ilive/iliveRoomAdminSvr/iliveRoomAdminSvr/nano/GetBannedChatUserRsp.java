/*
 * Carries the result of a banned-user query: a signed status code, a message string, a repeated
 * list of RoomUserInfo records, and two unsigned 32-bit counters, sum and isEnd. Sizing and
 * writing follow fields 1 to 5 in order, skipping zero numbers, a string equal to clear()'s value
 * and null list entries, so the two methods must change together. mergeFrom overwrites the scalar
 * fields and appends each run of field-3 entries to the existing userList. RoomUserInfo provides
 * both the shared empty array used by clear() and the nested messages decoded here.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBannedChatUserRsp extends MessageNano {
    /**
     * Shared zero-length array, created lazily with double-checked locking on the runtime lock.
     */
    private static volatile GetBannedChatUserRsp[] _emptyArray;
    public String errMsg;
    public int isEnd;
    public int ret;
    public int sum;
    public RoomUserInfo[] userList;

    public static GetBannedChatUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBannedChatUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetBannedChatUserRsp() {
        clear();
    }

    public GetBannedChatUserRsp clear() {
        this.ret = 0;
        this.errMsg = "";
        // userList starts as RoomUserInfo's shared empty array, so it is non-null after
        // construction or clear().
        this.userList = RoomUserInfo.emptyArray();
        this.sum = 0;
        this.isEnd = 0;
        // -1 marks the cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            // int32 is sign-extended: ret 1 costs two bytes with its tag, but ret -1 costs eleven,
            // because a negative value takes ten varint bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        // errMsg is written only when it differs from the value clear() assigns; computeStringSize
        // counts the tag, the length prefix and the UTF-8 bytes.
        if (!this.errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        RoomUserInfo[] userInfos = this.userList;
        if (userInfos != null && userInfos.length > 0) {
            int i = 0;
            while (true) {
                RoomUserInfo[] currentUserInfos = this.userList;
                if (i >= currentUserInfos.length) {
                    break;
                }
                RoomUserInfo roomUserInfo = currentUserInfos[i];
                if (roomUserInfo != null) {
                    // Each non-null entry adds its tag, a length prefix and its own cached
                    // serialized size.
                    size += CodedOutputByteBufferNano.computeMessageSize(3, roomUserInfo);
                }
                i++;
            }
        }
        int sum = this.sum;
        if (sum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, sum);
        }
        int isEnd = this.isEnd;
        // Field 5 is counted only when non-zero, which mirrors the check in writeTo.
        return isEnd != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(5, isEnd) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            output.writeInt32(1, ret);
        }
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        RoomUserInfo[] userInfos = this.userList;
        if (userInfos != null && userInfos.length > 0) {
            int i = 0;
            while (true) {
                RoomUserInfo[] currentUserInfos = this.userList;
                if (i >= currentUserInfos.length) {
                    break;
                }
                RoomUserInfo roomUserInfo = currentUserInfos[i];
                if (roomUserInfo != null) {
                    // writeMessage reuses the size cached in the entry by the preceding
                    // computeSerializedSize call.
                    output.writeMessage(3, roomUserInfo);
                }
                i++;
            }
        }
        int sum = this.sum;
        if (sum != 0) {
            output.writeUInt32(4, sum);
        }
        int isEnd = this.isEnd;
        if (isEnd != 0) {
            output.writeUInt32(5, isEnd);
        }
        super.writeTo(output);
    }

    public static GetBannedChatUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetBannedChatUserRsp().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetBannedChatUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ret = input.readInt32();
            } else if (tag == 18) {
                this.errMsg = input.readString();
            } else if (tag == 26) {
                // Tag 26 is field 3 with the length-delimited type. This counts consecutive
                // field-3 entries and rewinds, so two incoming entries with four held give an
                // array of six.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                RoomUserInfo[] userInfos = this.userList;
                int length = userInfos == null ? 0 : userInfos.length;
                RoomUserInfo[] newArray = new RoomUserInfo[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(userInfos, 0, newArray, 0, length);
                }
                // Between entries, readTag consumes the repeated tag 26; after the final entry,
                // the next tag is left for the outer loop.
                while (length < newArray.length - 1) {
                    newArray[length] = new RoomUserInfo();
                    input.readMessage(newArray[length]);
                    input.readTag();
                    length++;
                }
                newArray[length] = new RoomUserInfo();
                input.readMessage(newArray[length]);
                // The new array is assigned only after every entry has been read, so a failure
                // midway keeps the old list.
                this.userList = newArray;
            } else if (tag == 32) {
                this.sum = input.readUInt32();
            } else if (tag == 40) {
                // Tag 40 is field 5; like sum, the raw 32 bits are stored in an int.
                this.isEnd = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // False from parseUnknownField means an end-group tag, which ends this message.
                return this;
            }
        }
    }

    public static GetBannedChatUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetBannedChatUserRsp(), data);
    }
}
