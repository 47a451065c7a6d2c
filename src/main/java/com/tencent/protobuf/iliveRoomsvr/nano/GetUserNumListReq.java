/*
 * Holds a list of room ids as a protobuf nano message and converts it to and from the wire format,
 * with each id stored as field 1. The writing side emits every id with its own tag, while
 * mergeFrom accepts both that form and the packed form. computeSerializedSize must count the same
 * bytes that writeTo emits, because the nano runtime sizes its buffer from it. Parsing appends to
 * whatever roomidList already holds, so clear() resets the list before a message is reused.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserNumListReq extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray() under the library's lazy-init lock;
     * volatile makes the double-checked null test see a fully built array.
     */
    private static volatile GetUserNumListReq[] _emptyArray;
    public long[] roomidList;

    public static GetUserNumListReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserNumListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserNumListReq() {
        clear();
    }

    public GetUserNumListReq clear() {
        // A shared empty array rather than null stands for "no ids", so size and write skip the
        // field without any work.
        this.roomidList = WireFormatNano.EMPTY_LONG_ARRAY;
        // -1 marks the cached size as unknown, so the runtime recomputes it before the next
        // serialization.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int i;
        int size = super.computeSerializedSize();
        // An empty or null list adds nothing to the base size, matching writeTo, which writes no
        // bytes for it.
        if (this.roomidList == null || this.roomidList.length <= 0) {
            i = size;
        } else {
            int dataSize = 0;
            int i2 = 0;
            while (true) {
                i = size;
                if (i2 >= this.roomidList.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.roomidList[i2]);
                i2++;
            }
            // Each id costs its varint length plus one tag byte, since tag 8 fits in one byte; for
            // ids {1, 300} that is 1 + 2 data bytes + 2 tag bytes = 5.
            i = (i + dataSize) + (this.roomidList.length * 1);
        }
        return i;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.roomidList != null && this.roomidList.length > 0) {
            for (int i = 0; i < this.roomidList.length; i++) {
                output.writeUInt64(1, this.roomidList[i]);
            }
        }
        super.writeTo(output);
    }

    public GetUserNumListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    // Tag 8 is an unpacked uint64 for field 1; the library counts how many of the
                    // following fields repeat this tag, and the existing ids are kept in front of
                    // the new ones.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.roomidList == null ? 0 : this.roomidList.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.roomidList, 0, newArray, 0, i);
                    }
                    // Each value except the last is followed by reading the next tag, which is
                    // known to be 8 from the count; the final value is read without consuming a
                    // tag, so the outer loop reads what comes next.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.roomidList = newArray;
                    break;
                case 10:
                    // Tag 10 is the packed form: a byte length, then bare varints. The limit keeps
                    // reads inside that block, and a first pass counts the values before rewinding
                    // to fill a correctly sized array.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int i2 = input.getPosition();
                    int arrayLength2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(i2);
                    int j = this.roomidList == null ? 0 : this.roomidList.length;
                    long[] newArray2 = new long[(j + arrayLength2)];
                    if (j != 0) {
                        System.arraycopy(this.roomidList, 0, newArray2, 0, j);
                    }
                    while (j < newArray2.length) {
                        newArray2[j] = input.readUInt64();
                        j++;
                    }
                    this.roomidList = newArray2;
                    // Restores the outer limit so parsing continues after the packed block.
                    input.popLimit(limit);
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing at an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GetUserNumListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserNumListReq(), data);
    }

    public static GetUserNumListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserNumListReq().mergeFrom(input);
    }
}
