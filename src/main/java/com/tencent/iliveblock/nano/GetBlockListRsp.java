/*
 * Carries result as signed int32 field 1, total as unsigned int32 field 2, and uidlist as repeated
 * unsigned 64-bit field 3. The scalars are written only when non-zero. uidlist is written
 * unpacked, one tagged varint per element, and computeSerializedSize() counts it the same way.
 * mergeFrom() accepts both the unpacked form (tag 24) and the packed form (tag 26, one
 * length-prefixed run of varints). It appends decoded values to the existing array, so repeated
 * merges accumulate uids.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBlockListRsp extends MessageNano {
    private static volatile GetBlockListRsp[] _emptyArray;
    public int    result;
    public int    total;
    /**
     * Parsing never shrinks this array; each decoded batch is copied into a new, longer one.
     */
    public long[] uidlist;

    public GetBlockListRsp() {
        clear();
    }

    public static GetBlockListRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBlockListRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetBlockListRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetBlockListRsp(), data);
    }

    public GetBlockListRsp clear() {
        this.result = 0;
        this.total = 0;
        // EMPTY_LONG_ARRAY is zero-length, so an unmodified instance writes no field 3.
        this.uidlist = WireFormatNano.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.result != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        }
        if (this.total != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.total);
        }
        if (this.uidlist == null || this.uidlist.length <= 0) {
            return computeSerializedSize;
        }
        int dataSize = 0;
        for (int i = 0; i < this.uidlist.length; i++) {
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.uidlist[i]);
        }
        // Adds one tag byte per element, because field 3 with varint type has tag 24, which fits
        // in a single byte. Example: uids 5 and 300 need 1 and 2 value bytes plus 2 tag bytes, 5
        // bytes in all.
        return computeSerializedSize + dataSize + (this.uidlist.length * 1);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.result != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.result);
        }
        if (this.total != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.total);
        }
        if (this.uidlist != null && this.uidlist.length > 0) {
            for (int i = 0; i < this.uidlist.length; i++) {
                // Writes each uid with its own tag. A zero uid is still written here, unlike zero
                // scalars.
                codedOutputByteBufferNano.writeUInt64(3, this.uidlist[i]);
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static GetBlockListRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetBlockListRsp().mergeFrom(input);
    }

    @Override
    public GetBlockListRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.result = input.readInt32();
                } else if (tag == 16) {
                    this.total = input.readUInt32();
                } else if (tag == 24) {
                    // Counts consecutive unpacked field 3 entries so the array is sized once for
                    // this run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int length = this.uidlist == null ? 0 : this.uidlist.length;
                    int i = length;
                    long[] newArray = new long[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.uidlist, 0, newArray, 0, length);
                    }
                    // Reads all but the last value, each followed by readTag() to consume the next
                    // entry's tag. Example: 1 existing uid and 3 incoming give length 4. Slots 1
                    // and 2 are read here, and slot 3 after the loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    // The final value is read without consuming a tag, leaving the next one for
                    // the outer loop.
                    newArray[i] = input.readUInt64();
                    this.uidlist = newArray;
                } else if (tag == 26) {
                    // In the packed form, the varint length caps reading to this run, and popLimit
                    // restores the previous limit after decoding.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int pos = input.getPosition();
                    int arrayLength2 = 0;
                    // The first pass only counts varints, then rewinds to the start of the run so
                    // they can be decoded into an array of exact size.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(pos);
                    int length2 = this.uidlist == null ? 0 : this.uidlist.length;
                    long[] newArray2 = new long[(arrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.uidlist, 0, newArray2, 0, length2);
                    }
                    // The second pass fills from the old length onward, so earlier uids stay at
                    // the front.
                    while (length2 < newArray2.length) {
                        newArray2[length2] = input.readUInt64();
                        length2++;
                    }
                    this.uidlist = newArray2;
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
