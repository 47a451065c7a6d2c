/*
 * Protocol-buffer nano response with a uint32 result (field 1) and a repeated uint64 shieldlist
 * (field 2). writeTo skips a zero result and writes each list value with its own tag;
 * computeSerializedSize mirrors that byte count. mergeFrom takes the result from tag 8, keeping
 * the last one seen, and appends shieldlist values from either unpacked (tag 16) or packed (tag
 * 18) entries.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchCheckBlockUserRsp extends MessageNano {
    private static volatile BatchCheckBlockUserRsp[] _emptyArray;
    public int result;
    public long[] shieldlist;

    /**
     * Double-checked lazy creation of one shared empty array; volatile publishes it to other
     * threads.
     */
    public static BatchCheckBlockUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchCheckBlockUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public BatchCheckBlockUserRsp() {
        clear();
    }

    public BatchCheckBlockUserRsp clear() {
        this.result = 0;
        this.shieldlist = WireFormatNano.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int resultValue = this.result;
        // Zero is not written; a reader then keeps the cleared default, also 0.
        if (resultValue != 0) {
            output.writeUInt32(1, resultValue);
        }
        long[] values = this.shieldlist;
        if (values != null && values.length > 0) {
            int i = 0;
            while (true) {
                long[] current = this.shieldlist;
                if (i >= current.length) {
                    break;
                }
                // Hex tag byte 10 is field 2 with varint wire type; e.g. shieldlist {2} writes 10
                // 02.
                output.writeUInt64(2, current[i]);
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int resultValue = this.result;
        if (resultValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, resultValue);
        }
        long[] values = this.shieldlist;
        if (values == null || values.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int i = 0;
        while (true) {
            long[] current = this.shieldlist;
            if (i >= current.length) {
                // For result 1 and shieldlist {2, 300}: 2 bytes for the result, plus 1 + 2 value
                // bytes and 2 tag bytes, 7 in total.
                return size + dataSize + (current.length * 1);
            }
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(current[i]);
            i++;
        }
    }

    @Override
    public BatchCheckBlockUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // readUInt32 returns an int, so values above 2^31 - 1 appear negative.
                this.result = input.readUInt32();
            } else if (tag != 16) {
                if (tag != 18) {
                    // Unknown fields are skipped; false from parseUnknownField (an end-group tag)
                    // stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Packed form: values under the length limit are counted, the position is
                    // rewound, then they are appended after any existing entries before the limit
                    // is popped.
                    int length = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int pos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(pos);
                    long[] oldArray = this.shieldlist;
                    int i = oldArray == null ? 0 : oldArray.length;
                    long[] newArray = new long[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(oldArray, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.shieldlist = newArray;
                    input.popLimit(length);
                }
            } else {
                // Unpacked form: counts this and the following tag-16 entries, then grows the
                // array once.
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                long[] oldArray2 = this.shieldlist;
                int j = oldArray2 == null ? 0 : oldArray2.length;
                long[] newArray2 = new long[(j + arrayLength2)];
                if (j != 0) {
                    System.arraycopy(oldArray2, 0, newArray2, 0, j);
                }
                // The tag between values is consumed here; the one after the last value is left
                // for the outer readTag.
                while (j < newArray2.length - 1) {
                    newArray2[j] = input.readUInt64();
                    input.readTag();
                    j++;
                }
                newArray2[j] = input.readUInt64();
                this.shieldlist = newArray2;
            }
        }
    }

    public static BatchCheckBlockUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchCheckBlockUserRsp(), data);
    }

    public static BatchCheckBlockUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BatchCheckBlockUserRsp().mergeFrom(input);
    }
}
