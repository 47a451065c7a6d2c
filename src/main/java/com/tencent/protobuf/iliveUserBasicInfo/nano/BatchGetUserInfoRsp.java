/*
 * Carries a result code and a list of UserInfo messages, and converts them to and from the
 * protobuf wire format. computeSerializedSize and writeTo walk the fields in the same order, skip
 * null list entries, and leave out result when it is 0, so the size they report matches the bytes
 * they write. mergeFrom appends each parsed UserInfo to the existing list and replaces result with
 * the latest value read.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetUserInfoRsp extends MessageNano {
    private static volatile BatchGetUserInfoRsp[] _emptyArray;
    /**
     * Field 1. Each non-null entry is written as a length-delimited embedded message.
     */
    public UserInfo[] userinfoList;
    /**
     * Field 2, an unsigned 32-bit value. A value of 0 is never written, so it reads back as
     * absent.
     */
    public int result;

    public static BatchGetUserInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetUserInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BatchGetUserInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchGetUserInfoRsp(), data);
    }

    public BatchGetUserInfoRsp() {
        clear();
    }

    public BatchGetUserInfoRsp clear() {
        // Reuses UserInfo's shared empty array rather than allocating one on every reset.
        userinfoList = UserInfo.emptyArray();
        result = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        if (userinfoList != null && userinfoList.length > 0) {
            for (int i = 0; i < userinfoList.length; i++) {
                UserInfo gift = userinfoList[i];
                // Null entries are left out here and in writeTo, which keeps size and output
                // equal.
                if (gift != null) {
                    cachedSize += CodedOutputByteBufferNano.computeMessageSize(1, gift);
                }
            }
        }
        if (result != 0) {
            cachedSize += CodedOutputByteBufferNano.computeUInt32Size(2, result);
        }
        return cachedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (userinfoList != null && userinfoList.length > 0) {
            for (int i = 0; i < userinfoList.length; i++) {
                UserInfo gift = userinfoList[i];
                if (gift != null) {
                    output.writeMessage(1, gift);
                }
            }
        }
        if (result != 0) {
            output.writeUInt32(2, result);
        }
        super.writeTo(output);
    }

    public static BatchGetUserInfoRsp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new BatchGetUserInfoRsp().mergeFrom(input);
    }

    @Override
    public BatchGetUserInfoRsp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 signals the end of input.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                default: {
                    // Unhandled fields are skipped. A false return ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, a length-delimited UserInfo.
                case 10: {
                    // Counts consecutive tag-10 entries so the array grows once per run. For
                    // example, 1 existing entry plus 2 new ones give a length of 3.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int length = userinfoList == null ? 0 : userinfoList.length;
                    int newSize = length + i;
                    UserInfo[] newArray = new UserInfo[newSize];
                    if (length != 0) {
                        System.arraycopy(userinfoList, 0, newArray, 0, length);
                    }
                    // A fresh UserInfo is created and filled for each entry, and then the next
                    // repeated tag is consumed. The last entry is read outside the loop so the tag
                    // after the run is left for the outer switch.
                    for (; length < newArray.length - 1; ++length) {
                        newArray[length] = new UserInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new UserInfo();
                    input.readMessage(newArray[length]);
                    userinfoList = newArray;
                    break;
                }
                // Tag 16 is field 2 as a varint. A later value overwrites an earlier one.
                case 16: {
                    result = input.readUInt32();
                    break;
                }
            }
        }
    }
}
