/*
 * Carries a result code and a list of MedalInfo messages, and converts them to and from the
 * protobuf wire format. Zero and empty values are left out of the output. Null list entries are
 * skipped by both computeSerializedSize and writeTo, which keeps the two consistent. mergeFrom
 * appends parsed MedalInfo messages to the existing list and overwrites result each time its tag
 * appears.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetMedalInfoRsp extends MessageNano {
    private static volatile BatchGetMedalInfoRsp[] _emptyArray;
    /**
     * Field 1. Each non-null element is written as a length-delimited embedded message.
     */
    public MedalInfo[] medalinfoList;
    /**
     * Field 2, an unsigned 32-bit value. It is written only when nonzero, so a reader cannot tell
     * 0 from absent.
     */
    public int result;

    public static BatchGetMedalInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetMedalInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BatchGetMedalInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchGetMedalInfoRsp(), data);
    }

    public BatchGetMedalInfoRsp() {
        clear();
    }

    public BatchGetMedalInfoRsp clear() {
        // Reuses MedalInfo's shared empty array instead of allocating a new one on every reset.
        medalinfoList = MedalInfo.emptyArray();
        result = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        if (medalinfoList != null && medalinfoList.length > 0) {
            for (int i = 0; i < medalinfoList.length; i++) {
                MedalInfo gift = medalinfoList[i];
                // Null entries are skipped here and in writeTo alike, so the computed size always
                // equals the bytes written.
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
        if (medalinfoList != null && medalinfoList.length > 0) {
            for (int i = 0; i < medalinfoList.length; i++) {
                MedalInfo gift = medalinfoList[i];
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

    public static BatchGetMedalInfoRsp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new BatchGetMedalInfoRsp().mergeFrom(input);
    }

    @Override
    public BatchGetMedalInfoRsp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 marks the end of input.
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
                // Tag 10 is field 1 with wire type 2. Each occurrence holds one MedalInfo.
                case 10: {
                    // Counts the consecutive tag-10 entries ahead so the array is extended once
                    // per run. For example, 2 existing entries plus 3 new ones give a length of 5.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int length = medalinfoList == null ? 0 : medalinfoList.length;
                    int newSize = length + i;
                    MedalInfo[] newArray = new MedalInfo[newSize];
                    if (length != 0) {
                        System.arraycopy(medalinfoList, 0, newArray, 0, length);
                    }
                    // Each element gets a fresh MedalInfo filled by readMessage, after which the
                    // next tag is consumed. The last element is read outside the loop, so the tag
                    // after the run stays for the outer loop.
                    for (; length < newArray.length - 1; ++length) {
                        newArray[length] = new MedalInfo();
                        input.readMessage(newArray[length]);
                        input.readTag();
                    }
                    newArray[length] = new MedalInfo();
                    input.readMessage(newArray[length]);
                    medalinfoList = newArray;
                    break;
                }
                // Tag 16 is field 2 as a varint. A later occurrence replaces an earlier one.
                case 16: {
                    result = input.readUInt32();
                    break;
                }
            }
        }
    }
}
