/*
 * Holds a response with a status code, an error message, a list of RoomUserInfo entries and two
 * unsigned counters, sum and isEnd, and converts it to and from the protobuf nano wire format.
 * clear, called by the constructor, resets the scalars to zero, errMsg to empty and the list to
 * the shared empty RoomUserInfo array. writeTo and computeSerializedSize walk fields 1 to 5 in
 * order, skipping defaults and null list entries alike, so the computed size equals the bytes
 * written. mergeFrom reads tags until the input ends and appends parsed entries to any already in
 * userList.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetKickOutUserRsp extends MessageNano {
    private static volatile GetKickOutUserRsp[] _emptyArray;
    public String errMsg;
    public int isEnd;
    public int ret;
    public int sum;
    /**
     * Field 3, a repeated nested message; null entries may sit in the array and are dropped on
     * write.
     */
    public RoomUserInfo[] userList;

    public GetKickOutUserRsp() {
        clear();
    }

    public static GetKickOutUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetKickOutUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetKickOutUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetKickOutUserRsp(), data);
    }

    public static GetKickOutUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetKickOutUserRsp().mergeFrom(input);
    }

    public GetKickOutUserRsp clear() {
        this.ret = 0;
        this.errMsg = "";
        this.userList = RoomUserInfo.emptyArray();
        this.sum = 0;
        this.isEnd = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            // ret is written as a signed 32-bit varint, so a negative value takes ten bytes plus
            // the tag.
            output.writeInt32(1, ret);
        }
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        RoomUserInfo[] userList = this.userList;
        if (userList != null && userList.length > 0) {
            int index = 0;
            while (true) {
                RoomUserInfo[] currentList = this.userList;
                if (index >= currentList.length) {
                    break;
                }
                RoomUserInfo element = currentList[index];
                // Null entries are skipped here and in computeSerializedSize alike; otherwise the
                // size would count bytes that are never written.
                if (element != null) {
                    // Each entry is written as tag 26, a length prefix and the nested bytes, so
                    // the output relies on the entry's own size computation.
                    output.writeMessage(3, element);
                }
                index++;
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

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        if (!this.errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        RoomUserInfo[] userList = this.userList;
        if (userList != null && userList.length > 0) {
            int index = 0;
            while (true) {
                RoomUserInfo[] currentList = this.userList;
                if (index >= currentList.length) {
                    break;
                }
                RoomUserInfo element = currentList[index];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
                index++;
            }
        }
        int sum = this.sum;
        if (sum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, sum);
        }
        int isEnd = this.isEnd;
        return isEnd != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(5, isEnd) : size;
    }

    @Override
    public GetKickOutUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Counts consecutive tag-26 entries from here so the grown array is allocated
                // once; existing entries are copied to the front.
                int inputs = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                RoomUserInfo[] userList = this.userList;
                int i = userList == null ? 0 : userList.length;
                RoomUserInfo[] newArray = new RoomUserInfo[(inputs + i)];
                if (i != 0) {
                    System.arraycopy(userList, 0, newArray, 0, i);
                }
                // Every entry but the last is followed by another tag 26, which is consumed here;
                // the last entry's following tag is left for the outer loop. Example: with two
                // entries already held and three arriving, the array grows to 5, slots 2 and 3 are
                // read here and slot 4 below.
                while (i < newArray.length - 1) {
                    newArray[i] = new RoomUserInfo();
                    // readMessage reads the length prefix and parses the nested message within
                    // that limit into a fresh instance.
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new RoomUserInfo();
                input.readMessage(newArray[i]);
                this.userList = newArray;
            } else if (tag == 32) {
                this.sum = input.readUInt32();
            } else if (tag == 40) {
                // 40 is field 5 as a varint; repeated occurrences keep only the last value.
                this.isEnd = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
