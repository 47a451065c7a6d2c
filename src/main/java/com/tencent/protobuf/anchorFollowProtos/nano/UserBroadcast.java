/*
 * Bundles room ids (roomid, subroomid), an anchor id, a listen count, a repeated list of
 * UserBriefInfo entries, two optional UserLiveInfo messages in fields 90 and 91, and an opaque
 * byte payload in field 99. The defaults set by clear() are zero, null, shared empty arrays and
 * WireFormatNano.EMPTY_BYTES. computeSerializedSize() and writeTo() skip each field that still
 * holds its default and must agree field by field. mergeFrom() appends list entries and merges
 * into existing nested messages.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class UserBroadcast extends MessageNano {
    private static volatile UserBroadcast[] _emptyArray;
    public UserLiveInfo anchorInfo;
    public long anchorUin;
    /**
     * Compared by content, so any zero-length array counts as unset and is not written.
     */
    public byte[] businessData;
    public UserLiveInfo fansInfo;
    public long listenNum;
    public long roomid;
    public long subroomid;
    public UserBriefInfo[] userUinList;

    public static UserBroadcast[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserBroadcast[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserBroadcast() {
        clear();
    }

    public UserBroadcast clear() {
        this.roomid = 0;
        this.subroomid = 0;
        this.anchorUin = 0;
        this.listenNum = 0;
        // Uses the shared empty array from UserBriefInfo, so a cleared broadcast allocates no
        // list.
        this.userUinList = UserBriefInfo.emptyArray();
        this.fansInfo = null;
        this.anchorInfo = null;
        this.businessData = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.roomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
        }
        if (this.subroomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.subroomid);
        }
        if (this.anchorUin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.anchorUin);
        }
        if (this.listenNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.listenNum);
        }
        if (this.userUinList != null && this.userUinList.length > 0) {
            for (int i = 0; i < this.userUinList.length; i++) {
                UserBriefInfo element = this.userUinList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (this.fansInfo != null) {
            // Field numbers 90 and above need a two-byte tag (90 << 3 | 2 = 722 exceeds 127), so
            // each nested message costs 2 tag bytes plus its length prefix and body.
            size += CodedOutputByteBufferNano.computeMessageSize(90, this.fansInfo);
        }
        if (this.anchorInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(91, this.anchorInfo);
        }
        // Field 99 is length-delimited: a 3-byte payload costs 2 tag bytes, 1 length byte and 3
        // data bytes, 6 in all.
        if (!Arrays.equals(this.businessData, WireFormatNano.EMPTY_BYTES)) {
            return size + CodedOutputByteBufferNano.computeBytesSize(99, this.businessData);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.roomid != 0) {
            output.writeUInt64(1, this.roomid);
        }
        if (this.subroomid != 0) {
            output.writeUInt64(2, this.subroomid);
        }
        if (this.anchorUin != 0) {
            output.writeUInt64(3, this.anchorUin);
        }
        if (this.listenNum != 0) {
            output.writeUInt64(4, this.listenNum);
        }
        // Same null-skip rule as the size loop, because writeTo must emit exactly what
        // computeSerializedSize counted.
        if (this.userUinList != null && this.userUinList.length > 0) {
            for (int i = 0; i < this.userUinList.length; i++) {
                UserBriefInfo element = this.userUinList[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (this.fansInfo != null) {
            output.writeMessage(90, this.fansInfo);
        }
        if (this.anchorInfo != null) {
            output.writeMessage(91, this.anchorInfo);
        }
        if (!Arrays.equals(this.businessData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(99, this.businessData);
        }
        super.writeTo(output);
    }

    @Override
    public UserBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.subroomid = input.readUInt64();
                } else if (tag == 24) {
                    this.anchorUin = input.readUInt64();
                } else if (tag == 32) {
                    this.listenNum = input.readUInt64();
                } else if (tag == 42) {
                    // Tag 42 is field 5, length-delimited. The number of consecutive tag-42
                    // records sets the size of the enlarged array, and old entries stay at the
                    // front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.userUinList == null ? 0 : this.userUinList.length;
                    UserBriefInfo[] newArray = new UserBriefInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.userUinList, 0, newArray, 0, i);
                    }
                    // all but the last element are followed by the next tag
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserBriefInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The final element is read without a trailing readTag, so the next tag is
                    // left for the outer loop.
                    newArray[i] = new UserBriefInfo();
                    input.readMessage(newArray[i]);
                    this.userUinList = newArray;
                } else if (tag == 722) {
                    // A second fansInfo record merges into the existing object rather than
                    // replacing it.
                    if (this.fansInfo == null) {
                        this.fansInfo = new UserLiveInfo();
                    }
                    input.readMessage(this.fansInfo);
                } else if (tag == 730) {
                    if (this.anchorInfo == null) {
                        this.anchorInfo = new UserLiveInfo();
                    }
                    input.readMessage(this.anchorInfo);
                } else if (tag == 794) {
                    // A repeated bytes field replaces the earlier value instead of merging with
                    // it.
                    this.businessData = input.readBytes();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new broadcast; malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static UserBroadcast parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserBroadcast(), data);
    }

    public static UserBroadcast parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserBroadcast().mergeFrom(input);
    }
}
