/*
 * Describes a user by 64-bit id, nickname and medal data: one optional MedalInfo in field 3 and a
 * repeated MedalInfo list in field 4. clear() restores the defaults. The size and write methods
 * emit only the fields that differ from those defaults, in ascending field order. mergeFrom()
 * reads them back, merging into an existing single medal and appending to the medal list rather
 * than replacing it.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserBriefInfo extends MessageNano {
    private static volatile UserBriefInfo[] _emptyArray;
    public MedalInfo msgMedalInfo;
    public MedalInfo[] msgMedalList;
    public String nickName;
    public long userUin;

    public static UserBriefInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserBriefInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserBriefInfo() {
        clear();
    }

    public UserBriefInfo clear() {
        this.userUin = 0;
        // The size and write methods call nickName.equals directly, so nickName must stay
        // non-null; clear() starts it as an empty string.
        this.nickName = "";
        this.msgMedalInfo = null;
        // The list starts as a shared empty array, so an unset list adds nothing to the wire size.
        this.msgMedalList = MedalInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userUin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userUin);
        }
        if (!this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
        }
        if (this.msgMedalInfo != null) {
            // A nested message's size covers its tag, a length prefix and the nested message's own
            // serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.msgMedalInfo);
        }
        // Each non-null element is emitted as its own field-4 record. Null entries are skipped
        // both here and in writeTo, which keeps the two methods consistent.
        if (this.msgMedalList != null && this.msgMedalList.length > 0) {
            for (int i = 0; i < this.msgMedalList.length; i++) {
                MedalInfo element = this.msgMedalList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userUin != 0) {
            output.writeUInt64(1, this.userUin);
        }
        if (!this.nickName.equals("")) {
            output.writeString(2, this.nickName);
        }
        if (this.msgMedalInfo != null) {
            output.writeMessage(3, this.msgMedalInfo);
        }
        if (this.msgMedalList != null && this.msgMedalList.length > 0) {
            for (int i = 0; i < this.msgMedalList.length; i++) {
                MedalInfo element = this.msgMedalList[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public UserBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.userUin = input.readUInt64();
                } else if (tag == 18) {
                    this.nickName = input.readString();
                } else if (tag == 26) {
                    // Tag 26 is field 3, length-delimited. A repeated occurrence merges into the
                    // existing MedalInfo instead of replacing it.
                    if (this.msgMedalInfo == null) {
                        this.msgMedalInfo = new MedalInfo();
                    }
                    input.readMessage(this.msgMedalInfo);
                } else if (tag == 34) {
                    // Counts how many field-4 records follow back to back without consuming them,
                    // so the array grows once per run. For example, a list of 2 and a run of 3
                    // records gives a new array of 5: the 2 old entries are copied, and indexes 2,
                    // 3 and 4 are filled from the input.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.msgMedalList == null ? 0 : this.msgMedalList.length;
                    MedalInfo[] newArray = new MedalInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.msgMedalList, 0, newArray, 0, i);
                    }
                    // all but the last element are followed by the next tag
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MedalInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming a following tag, leaving that tag
                    // for the outer loop's readTag.
                    newArray[i] = new MedalInfo();
                    input.readMessage(newArray[i]);
                    this.msgMedalList = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new message; malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static UserBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserBriefInfo(), data);
    }

    public static UserBriefInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserBriefInfo().mergeFrom(input);
    }
}
