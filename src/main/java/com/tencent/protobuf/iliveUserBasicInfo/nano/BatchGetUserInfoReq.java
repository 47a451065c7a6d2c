/*
 * Holds a list of unsigned 64-bit uin values plus two 32-bit settings, and converts them to and
 * from the protobuf wire format through the nano runtime. clear sets the defaults.
 * computeSerializedSize and writeTo emit the same fields in the same order and skip zero values.
 * mergeFrom reads tags until the input ends. It appends uins, in either unpacked or packed form,
 * to any already held, and overwrites the two scalars with the latest value seen.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetUserInfoReq extends MessageNano {
    /**
     * Lazily built zero-length array, published through a volatile field under the runtime's
     * shared lock.
     */
    private static volatile BatchGetUserInfoReq[] _emptyArray;
    /**
     * Field 1. Each element is an unsigned 64-bit varint, so a negative long takes ten bytes.
     */
    public long[] uinList;
    /**
     * Field 2, an unsigned 32-bit value written only when nonzero.
     */
    public int opType;
    /**
     * Field 3, an unsigned 32-bit value written only when nonzero.
     */
    public int fromType;

    public static BatchGetUserInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetUserInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BatchGetUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchGetUserInfoReq(), data);
    }

    public BatchGetUserInfoReq() {
        clear();
    }

    /**
     * Resets every field and marks the cached size as unknown with -1.
     */
    public BatchGetUserInfoReq clear() {
        uinList = WireFormatNano.EMPTY_LONG_ARRAY;
        opType = 0;
        fromType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        if (uinList != null && uinList.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < uinList.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(uinList[i]);
            }
            // Adds one tag byte per element to match writeTo's unpacked output. For uins {5, 1L <<
            // 35}, that is 1 + 6 data bytes plus 2 tags, 9 in all, since a 36-bit value needs six
            // 7-bit varint groups.
            cachedSize += dataSize + 1 * uinList.length;
        }
        if (opType != 0) {
            cachedSize += CodedOutputByteBufferNano.computeUInt32Size(2, opType);
        }
        if (fromType != 0) {
            cachedSize += CodedOutputByteBufferNano.computeUInt32Size(3, fromType);
        }
        return cachedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // A null or empty list emits nothing.
        if (uinList != null && uinList.length > 0) {
            for (int i = 0; i < uinList.length; i++) {
                output.writeUInt64(1, uinList[i]);
            }
        }
        if (opType != 0) {
            output.writeUInt32(2, opType);
        }
        if (fromType != 0) {
            output.writeUInt32(3, fromType);
        }
        super.writeTo(output);
    }

    public static BatchGetUserInfoReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new BatchGetUserInfoReq().mergeFrom(input);
    }

    @Override
    public BatchGetUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means there is no more input.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                default: {
                    // Unhandled fields are skipped. A false return stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a single varint.
                case 8: {
                    // Counts the run of consecutive tag-8 entries so the array is extended once
                    // for the whole run.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    long[] oldArray = this.uinList;
                    int length = oldArray == null ? 0 : oldArray.length;
                    int newSize = length + i;
                    long[] newArray = new long[newSize];
                    if (length != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, length);
                    }
                    // All but the last value are each followed by the next repeated tag. The last
                    // is read alone so the following field's tag is not consumed here.
                    for (; length < newArray.length - 1; ++length) {
                        newArray[length] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[length] = input.readUInt64();
                    this.uinList = newArray;
                    break;
                }
                // Tag 10 is field 1 packed: a byte length followed by varints with no tags between
                // them.
                case 10: {
                    // Confines the following reads to the packed payload. popLimit below restores
                    // the outer bound.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Decodes once just to count values, rewinds, and then decodes again into an
                    // exactly sized array.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int nums = this.uinList == null ? 0 : this.uinList.length;
                    int newSize = nums + arrayLength;
                    long[] newArray = new long[newSize];
                    if (nums != 0) {
                        System.arraycopy(this.uinList, 0, newArray, 0, nums);
                    }
                    for (; nums < newArray.length; ++nums) {
                        newArray[nums] = input.readUInt64();
                    }
                    this.uinList = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Tag 16 is field 2. A repeated occurrence overwrites the earlier value.
                case 16: {
                    opType = input.readUInt32();
                    break;
                }
                // Tag 24 is field 3 as a varint.
                case 24: {
                    fromType = input.readUInt32();
                    break;
                }
            }
        }
    }
}
