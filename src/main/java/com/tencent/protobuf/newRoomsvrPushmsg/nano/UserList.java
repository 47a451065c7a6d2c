/*
 * Encodes and decodes a nano message holding a count, a repeated UserInfo field and a
 * timestamp-like integer. The repeated field is written as one separate field-2 entry per non-null
 * element. On reading, each run of consecutive field-2 entries is appended to the array.
 */
package com.tencent.protobuf.newRoomsvrPushmsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserList extends MessageNano {
    private static volatile UserList[] _emptyArray;
    public int curTs;
    /**
     * Null elements are allowed and are skipped when sizing and writing, so the number of elements
     * decoded can be less than the array length.
     */
    public UserInfo[] userInfo;
    public int userNum;

    public static UserList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserList[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserList(), data);
    }

    public static UserList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserList().mergeFrom(input);
    }

    public UserList() {
        clear();
    }

    public UserList clear() {
        this.userNum = 0;
        // Defaults to the shared empty array; mergeFrom never writes into it and always allocates
        // a new array before adding elements.
        this.userInfo = UserInfo.emptyArray();
        this.curTs = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.userNum);
        }
        // Each element counts as a separate length-delimited field 2, not a packed list, so the
        // size grows with one tag per non-null entry.
        if (this.userInfo != null && this.userInfo.length > 0) {
            for (int i = 0; i < this.userInfo.length; i++) {
                UserInfo element = this.userInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.curTs != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.curTs);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userNum != 0) {
            output.writeUInt32(1, this.userNum);
        }
        if (this.userInfo != null && this.userInfo.length > 0) {
            for (int i = 0; i < this.userInfo.length; i++) {
                UserInfo element = this.userInfo[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.curTs != 0) {
            output.writeUInt32(3, this.curTs);
        }
        super.writeTo(output);
    }

    public UserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.userNum = input.readUInt32();
            } else if (tag == 18) {
                // Counts how many consecutive field-2 entries start here, including the one whose
                // tag was just read. getRepeatedFieldArrayLength rewinds the input afterwards, so
                // nothing is consumed by the count.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.userInfo == null ? 0 : this.userInfo.length;
                // Example: with 2 existing entries and 3 consecutive entries in the stream, the
                // new array has 5 slots. The old 2 are copied in, and indices 2 to 4 are filled
                // below.
                UserInfo[] newArray = new UserInfo[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.userInfo, 0, newArray, 0, i);
                }
                // Fills every slot but the last, and reads the next tag after each message because
                // it must be the field-2 tag that was counted.
                while (i < newArray.length - 1) {
                    newArray[i] = new UserInfo();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                // The last element is read without consuming another tag, because the tag that
                // follows belongs to the outer loop.
                newArray[i] = new UserInfo();
                input.readMessage(newArray[i]);
                this.userInfo = newArray;
            } else if (tag == 24) {
                this.curTs = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }
}
