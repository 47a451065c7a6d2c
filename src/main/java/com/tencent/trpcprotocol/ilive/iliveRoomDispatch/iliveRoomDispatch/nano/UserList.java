/*
 * Holds a count, a timestamp and a repeated list of UserInfo entries as a nano protocol buffer
 * message. The scalars total (field 1) and curTs (field 3) are skipped when zero. Each non-null
 * userInfo entry is written as a nested length-delimited field 2, and null entries are left out.
 * mergeFrom appends incoming entries to the array already present rather than replacing it, so
 * merging twice accumulates users.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserList extends MessageNano {
    private static volatile UserList[] _emptyArray;
    public long curTs;
    public long total;
    public UserInfo[] userInfo;

    public UserList() {
        clear();
    }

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

    public UserList clear() {
        this.total = 0;
        // Uses UserInfo's shared empty array, so clearing allocates nothing and the loops below
        // see length 0 rather than null.
        this.userInfo = UserInfo.emptyArray();
        this.curTs = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long total = this.total;
        if (total != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, total);
        }
        UserInfo[] userInfoArr = this.userInfo;
        // A null array or a null element adds nothing. computeMessageSize counts the tag, the
        // length prefix and the nested message's own size.
        if (userInfoArr != null && userInfoArr.length > 0) {
            int i = 0;
            while (true) {
                UserInfo[] userInfoArr2 = this.userInfo;
                if (i >= userInfoArr2.length) {
                    break;
                }
                UserInfo userInfo = userInfoArr2[i];
                if (userInfo != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
                }
                i++;
            }
        }
        long curTs = this.curTs;
        if (curTs != 0) {
            // Returning here is the same as adding and falling through, since curTs is the last
            // field.
            return size + CodedOutputByteBufferNano.computeUInt64Size(3, curTs);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long total = this.total;
        if (total != 0) {
            output.writeUInt64(1, total);
        }
        UserInfo[] userInfoArr = this.userInfo;
        if (userInfoArr != null && userInfoArr.length > 0) {
            int i = 0;
            while (true) {
                UserInfo[] userInfoArr2 = this.userInfo;
                if (i >= userInfoArr2.length) {
                    break;
                }
                UserInfo userInfo = userInfoArr2[i];
                if (userInfo != null) {
                    // Writes the tag, the length prefix and then the entry's bytes, matching what
                    // computeMessageSize counted above.
                    output.writeMessage(2, userInfo);
                }
                i++;
            }
        }
        long curTs = this.curTs;
        if (curTs != 0) {
            output.writeUInt64(3, curTs);
        }
        super.writeTo(output);
    }

    public static UserList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserList().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public UserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.total = input.readUInt64();
            } else if (tag == 18) {
                // Counts how many consecutive tag-18 fields follow, starting with the one just
                // read, then rewinds the input. A run of three entries gives 3.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                UserInfo[] userInfoArr = this.userInfo;
                int length2 = userInfoArr == null ? 0 : userInfoArr.length;
                // With 2 entries already held and a run of 3, newLength is 5: indices 0 and 1 are
                // copied, 2 and 3 are read each followed by a tag, and index 4 is read last.
                int newLength = length + length2;
                UserInfo[] newArray = new UserInfo[newLength];
                if (length2 != 0) {
                    System.arraycopy(userInfoArr, 0, newArray, 0, length2);
                }
                // all but the last element are followed by the next tag
                while (length2 < newLength - 1) {
                    newArray[length2] = new UserInfo();
                    input.readMessage(newArray[length2]);
                    // Consumes the next tag 18 that the count above already saw, so its value need
                    // not be checked.
                    input.readTag();
                    length2++;
                }
                newArray[length2] = new UserInfo();
                // The final entry is read without taking a tag, leaving the next tag for the outer
                // loop's readTag.
                input.readMessage(newArray[length2]);
                this.userInfo = newArray;
            } else if (tag != 24) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Reached only for tag 24, which is field 3 as a varint (3<<3|0).
                this.curTs = input.readUInt64();
            }
        }
    }
}
