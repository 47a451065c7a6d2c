/*
 * Holds a list of unsigned 32-bit medal ids and converts it to and from the protobuf wire format
 * through the nano runtime. clear sets the defaults. computeSerializedSize and writeTo must agree
 * byte for byte on what is emitted. mergeFrom reads tags until the input ends and appends ids to
 * whatever the list already holds. Ids are written with one tag per element, but reading accepts
 * both the unpacked and the packed layout of field 1.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetMedalInfoReq extends MessageNano {
    /**
     * Shared zero-length array, built at most once under the runtime's lazy-init lock. It is
     * volatile so that the double-checked null test sees a fully published array.
     */
    private static volatile BatchGetMedalInfoReq[] _emptyArray;
    /**
     * Field 1. Each element is sized and written as an unsigned 32-bit varint, so a negative int
     * takes five bytes on the wire.
     */
    public int[] medalIdList;

    public static BatchGetMedalInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetMedalInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BatchGetMedalInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchGetMedalInfoReq(), data);
    }

    public BatchGetMedalInfoReq() {
        clear();
    }

    /**
     * Restores every field to its default and returns this, so it can be chained. A cached size of
     * -1 marks the size as not yet computed.
     */
    public BatchGetMedalInfoReq clear() {
        medalIdList = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        if (medalIdList != null && medalIdList.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < medalIdList.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(medalIdList[i]);
            }
            // Each element carries its own one-byte tag, which matches the unpacked layout that
            // writeTo emits. For ids {1, 300} that is 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            cachedSize += dataSize + 1 * medalIdList.length;
        }
        return cachedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // A null or empty list writes nothing, so it reads back as the empty default.
        if (medalIdList != null && medalIdList.length > 0) {
            for (int i = 0; i < medalIdList.length; i++) {
                output.writeUInt32(1, medalIdList[i]);
            }
        }
        super.writeTo(output);
    }

    public static BatchGetMedalInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new BatchGetMedalInfoReq().mergeFrom(input);
    }

    @Override
    public BatchGetMedalInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // A tag of 0 means the input is exhausted, which ends the merge.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                default: {
                    // Skips a field this message does not handle. A false return stops the merge
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a single varint: the field number shifted left by 3, with
                // wire type 0.
                case 8: {
                    // Counts how many consecutive tag-8 entries follow, so the array grows once
                    // per run rather than once per element.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int[] oldArray = this.medalIdList;
                    int length = oldArray == null ? 0 : oldArray.length;
                    int newSize = length + i;
                    int[] newArray = new int[newSize];
                    if (length != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, length);
                    }
                    // Reads every id but the last, each followed by the next repeated tag. The
                    // final id is read outside the loop, so the tag after the run is left for the
                    // outer loop.
                    for (; length < newArray.length - 1; ++length) {
                        newArray[length] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[length] = input.readUInt32();
                    this.medalIdList = newArray;
                    break;
                }
                // Tag 10 is field 1 in packed form: a length prefix followed by back-to-back
                // varints.
                case 10: {
                    // Confines reads to the packed bytes. For a 3-byte payload holding 1 and 300,
                    // the limit ends right after those two ids.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // This first pass only counts values so that the array can be sized exactly.
                    // The position is then rewound, and the second pass stores the values.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int nums = this.medalIdList == null ? 0 : this.medalIdList.length;
                    int newSize = nums + arrayLength;
                    int[] newArray = new int[newSize];
                    if (nums != 0) {
                        System.arraycopy(this.medalIdList, 0, newArray, 0, nums);
                    }
                    for (; nums < newArray.length; ++nums) {
                        newArray[nums] = input.readUInt32();
                    }
                    this.medalIdList = newArray;
                    // Restores the outer limit so that parsing continues with the fields that
                    // follow.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }
}
