/*
 * Holds a request made of a list of strings and a list of room ids, and converts it to and from
 * the protobuf wire format. writeTo sends the strings as field 1 and the ids as unpacked field-2
 * varints, each value with its own one-byte tag. computeSerializedSize counts bytes the same way
 * and skips null strings just as writeTo does. mergeFrom appends to the existing arrays instead of
 * replacing them. It accepts the ids either one per tag or as one packed block, so both encodings
 * of field 2 end up in roomids.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomInfoRequest extends MessageNano {
    private static volatile GetRoomInfoRequest[] _emptyArray;
    public String[] fields;
    public long[] roomids;

    /**
     * Returns one shared zero-length array, created on first use with double-checked locking. The
     * volatile field keeps the unlocked check from seeing a half-built value.
     */
    public static GetRoomInfoRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomInfoRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetRoomInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomInfoRequest(), data);
    }

    public static GetRoomInfoRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new GetRoomInfoRequest().mergeFrom(codedInputByteBufferNano);
    }

    public GetRoomInfoRequest() {
        clear();
    }

    public GetRoomInfoRequest clear() {
        // Both arrays start as the library's shared empty arrays rather than null, so mergeFrom
        // has nothing to copy and writeTo nothing to send until they are filled.
        this.fields = WireFormatNano.EMPTY_STRING_ARRAY;
        this.roomids = WireFormatNano.EMPTY_LONG_ARRAY;
        // -1 marks the cached size as stale, so it is recomputed before the next use.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        String[] fields = this.fields;
        // index is used only by the roomids loop further down; the string loop keeps its own
        // counter.
        int index = 0;
        if (fields != null && fields.length > 0) {
            int fieldIndex = 0;
            while (true) {
                String[] currentFields = this.fields;
                if (fieldIndex >= currentFields.length) {
                    break;
                }
                String field = currentFields[fieldIndex];
                // Null entries are skipped, so an array that holds a null writes fewer strings
                // than its length.
                if (field != null) {
                    codedOutputByteBufferNano.writeString(1, field);
                }
                fieldIndex++;
            }
        }
        long[] roomids = this.roomids;
        if (roomids != null && roomids.length > 0) {
            while (true) {
                long[] currentRoomids = this.roomids;
                if (index >= currentRoomids.length) {
                    break;
                }
                // Every id gets its own field-2 tag. A negative long is sent as its full unsigned
                // 64-bit value and takes ten bytes.
                codedOutputByteBufferNano.writeUInt64(2, currentRoomids[index]);
                index++;
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        String[] fields = this.fields;
        int index = 0;
        if (fields != null && fields.length > 0) {
            int dataSize = 0;
            int fieldIndex = 0;
            int dataCount = 0;
            while (true) {
                String[] currentFields = this.fields;
                if (fieldIndex >= currentFields.length) {
                    break;
                }
                String field = currentFields[fieldIndex];
                if (field != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(field);
                }
                fieldIndex++;
            }
            // Field 1's tag fits in one byte, so each non-null string adds one tag byte to its
            // length-prefixed size. For example, two 3-byte strings give 2 × 4 + 2 = 10.
            computeSerializedSize = computeSerializedSize + dataSize + (dataCount * 1);
        }
        long[] roomids = this.roomids;
        if (roomids == null || roomids.length <= 0) {
            return computeSerializedSize;
        }
        int roomidsSize = 0;
        while (true) {
            long[] currentRoomids = this.roomids;
            if (index >= currentRoomids.length) {
                // One tag byte per id is added, matching the unpacked form writeTo uses. Ids 1 and
                // 300 take 1 + 2 varint bytes plus 2 tag bytes, 5 in all.
                return computeSerializedSize + roomidsSize + (currentRoomids.length * 1);
            }
            roomidsSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentRoomids[index]);
            index++;
        }
    }

    @Override
    public GetRoomInfoRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Counts how many field-1 records follow in a row, this one included, so the array
                // grows only once for the whole run.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                String[] existing = this.fields;
                int length = existing == null ? 0 : existing.length;
                int newLength = repeatedFieldArrayLength + length;
                String[] newFields = new String[newLength];
                if (length != 0) {
                    // The old strings are kept and the new ones appended after them, so merging
                    // twice joins the two lists.
                    System.arraycopy(existing, 0, newFields, 0, length);
                }
                // Every value except the last is followed by a repeat of the same tag, which is
                // consumed here. The tag after the last value is left for the outer readTag. With
                // two old strings and a run of three, indexes 2 and 3 are read in this loop and
                // index 4 after it.
                while (length < newLength - 1) {
                    newFields[length] = codedInputByteBufferNano.readString();
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newFields[length] = codedInputByteBufferNano.readString();
                this.fields = newFields;
            } else if (readTag == 16) {
                // Tag 16 is field 2 sent unpacked, one varint per tag. The run is gathered the
                // same way as the strings above.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                long[] existing = this.roomids;
                int length = existing == null ? 0 : existing.length;
                int newLength = repeatedFieldArrayLength + length;
                long[] newRoomids = new long[newLength];
                if (length != 0) {
                    System.arraycopy(existing, 0, newRoomids, 0, length);
                }
                while (length < newLength - 1) {
                    newRoomids[length] = codedInputByteBufferNano.readUInt64();
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newRoomids[length] = codedInputByteBufferNano.readUInt64();
                this.roomids = newRoomids;
            } else if (readTag == 18) {
                // packed encoding: count the values first, then read them
                int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                // The length prefix bounds the block with pushLimit. A first pass counts the
                // values, then the position is rewound so a second pass can fill an array of exact
                // size. For example, the ids 1, 2 and 300 take 4 bytes, and count becomes 3.
                int position = codedInputByteBufferNano.getPosition();
                int count = 0;
                while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                    codedInputByteBufferNano.readUInt64();
                    count++;
                }
                codedInputByteBufferNano.rewindToPosition(position);
                long[] existing = this.roomids;
                int length = existing == null ? 0 : existing.length;
                int newLength = count + length;
                long[] newRoomids = new long[newLength];
                if (length != 0) {
                    System.arraycopy(existing, 0, newRoomids, 0, length);
                }
                while (length < newLength) {
                    newRoomids[length] = codedInputByteBufferNano.readUInt64();
                    length++;
                }
                this.roomids = newRoomids;
                // Restores the outer limit so that parsing goes on past the packed block.
                codedInputByteBufferNano.popLimit(pushLimit);
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
