/*
 * Protocol-buffer nano message holding a list of uids as repeated uint64 field 1. writeTo emits
 * the list unpacked, one tag per value, and computeSerializedSize must count exactly those bytes.
 * mergeFrom reads both the unpacked form (tag 8) and the packed form (tag 10) and appends to
 * whatever uids already holds; clear resets it to an empty array.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchCheckBlockUserReq extends MessageNano {
    private static volatile BatchCheckBlockUserReq[] _emptyArray;
    public long[] uids;

    /**
     * Lazily creates one shared zero-length array with double-checked locking; the volatile field
     * makes the published array visible to every thread.
     */
    public static BatchCheckBlockUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchCheckBlockUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public BatchCheckBlockUserReq() {
        clear();
    }

    public BatchCheckBlockUserReq clear() {
        this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long[] values = this.uids;
        // A null or empty list writes no bytes for field 1.
        if (values != null && values.length > 0) {
            int i = 0;
            while (true) {
                long[] current = this.uids;
                if (i >= current.length) {
                    break;
                }
                // Hex tag byte 08 is field 1 with varint wire type; e.g. uids {1, 300} writes 08
                // 01 08 AC 02.
                output.writeUInt64(1, current[i]);
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long[] values = this.uids;
        if (values == null || values.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int i = 0;
        while (true) {
            long[] current = this.uids;
            if (i >= current.length) {
                // Each value costs its varint size plus one tag byte, hence length * 1; for {1,
                // 300} that is 1 + 2 + 2 = 5 bytes.
                return size + dataSize + (current.length * 1);
            }
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(current[i]);
            i++;
        }
    }

    @Override
    public BatchCheckBlockUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at end of input, which ends the message.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Counts this and the following consecutive tag-8 entries without consuming them,
                // so the array is grown only once.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                long[] oldArray = this.uids;
                int i = oldArray == null ? 0 : oldArray.length;
                long[] newArray = new long[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(oldArray, 0, newArray, 0, i);
                }
                // The tag between two values is consumed here; the tag after the last value is
                // left for the outer readTag.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readUInt64();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readUInt64();
                this.uids = newArray;
            } else if (tag != 10) {
                // Other fields are skipped; a false return (an end-group tag) stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Packed form: the length prefix caps reading, the values are counted in one pass,
                // then the position is rewound and they are read into the grown array. E.g.
                // existing {5} plus a packed {7, 8} gives {5, 7, 8}.
                int length = input.pushLimit(input.readRawVarint32());
                int arrayLength2 = 0;
                int pos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt64();
                    arrayLength2++;
                }
                input.rewindToPosition(pos);
                long[] oldArray2 = this.uids;
                int j = oldArray2 == null ? 0 : oldArray2.length;
                long[] newArray2 = new long[(arrayLength2 + j)];
                if (j != 0) {
                    System.arraycopy(oldArray2, 0, newArray2, 0, j);
                }
                while (j < newArray2.length) {
                    newArray2[j] = input.readUInt64();
                    j++;
                }
                this.uids = newArray2;
                // Restores the previous limit so reading continues after the packed bytes.
                input.popLimit(length);
            }
        }
    }

    public static BatchCheckBlockUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchCheckBlockUserReq(), data);
    }

    public static BatchCheckBlockUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BatchCheckBlockUserReq().mergeFrom(input);
    }
}
