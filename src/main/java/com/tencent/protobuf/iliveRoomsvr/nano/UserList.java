/*
 * Carries a count, a list of UserInfo entries and another unsigned number, and encodes and decodes
 * them in protocol buffer wire format through the nano runtime. Each entry is written under field
 * 2 as a nested, length-prefixed message. Decoding appends entries as they arrive rather than
 * replacing the array. The count field is stored and sent exactly as given; nothing here ties it
 * to the number of entries.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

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
     * Set to the shared empty array by clear; null elements are tolerated on output and skipped.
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
        this.userInfo = UserInfo.emptyArray();
        this.curTs = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userNum != 0) {
            output.writeUInt32(1, this.userNum);
        }
        // Null elements are skipped, so fewer entries than the array length may be encoded.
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

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.userNum);
        }
        if (this.userInfo != null && this.userInfo.length > 0) {
            for (int i = 0; i < this.userInfo.length; i++) {
                UserInfo element = this.userInfo[i];
                if (element != null) {
                    // The message size includes each entry's own length prefix, matching what
                    // writeMessage emits.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.curTs != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.curTs);
        }
        return size;
    }

    public UserList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.userNum = input.readUInt32();
                    continue;
                case 18:
                    // Counts the run of consecutive tag-18 fields, starting with the tag just
                    // read, so the array is grown once for the whole run.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int length = this.userInfo == null ? 0 : this.userInfo.length;
                    // New entries are appended after any already held: with 2 held and a run of 3,
                    // the array has 5 slots and indices 2 to 4 are filled.
                    UserInfo[] infos = new UserInfo[(length + i)];
                    if (length != 0) {
                        System.arraycopy(this.userInfo, 0, infos, 0, length);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next tag
                    // 18 of the run; the last is left to the loop's own readTag, so a different
                    // following tag still reaches the switch.
                    while (length < infos.length - 1) {
                        infos[length] = new UserInfo();
                        input.readMessage(infos[length]);
                        input.readTag();
                        length++;
                    }
                    infos[length] = new UserInfo();
                    input.readMessage(infos[length]);
                    // The field is replaced only after the whole run has been read.
                    this.userInfo = infos;
                    continue;
                case 24:
                    this.curTs = input.readUInt32();
                    continue;
                default:
                    // Unknown fields are skipped; a false result ends parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
