/*
 * Holds a request made of a list of strings and a list of user ids, and converts it to and from
 * the protobuf wire format. On output, each string is a field-1 record and each id an unpacked
 * field-2 varint, and computeSerializedSize mirrors this byte for byte, null strings included.
 * mergeFrom extends the current arrays rather than overwriting them. It reads ids either as a run
 * of single-value tags or as one packed length-delimited block, so a sender may use either form.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoRequest extends MessageNano {
    private static volatile GetUserInfoRequest[] _emptyArray;
    public String[] fields;
    public long[] uids;

    /**
     * Lazily creates and returns one shared empty array. The volatile field plus the check
     * repeated under the lock ensure that a single instance is published.
     */
    public static GetUserInfoRequest[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserInfoRequest(), data);
    }

    public static GetUserInfoRequest parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new GetUserInfoRequest().mergeFrom(codedInputByteBufferNano);
    }

    public GetUserInfoRequest() {
        clear();
    }

    public GetUserInfoRequest clear() {
        // clear installs the library's shared empty arrays instead of null, so later appends start
        // from length 0.
        this.fields = WireFormatNano.EMPTY_STRING_ARRAY;
        this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
        // Resets the cached size to -1 so that it is computed again when next needed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        String[] fields = this.fields;
        // index serves only the uids loop below; strings use fieldIndex.
        int index = 0;
        if (fields != null && fields.length > 0) {
            int fieldIndex = 0;
            while (true) {
                String[] currentFields = this.fields;
                if (fieldIndex >= currentFields.length) {
                    break;
                }
                String field = currentFields[fieldIndex];
                // A null string is left out of the output, so the count of written strings can be
                // lower than the array length.
                if (field != null) {
                    codedOutputByteBufferNano.writeString(1, field);
                }
                fieldIndex++;
            }
        }
        long[] uids = this.uids;
        if (uids != null && uids.length > 0) {
            while (true) {
                long[] currentUids = this.uids;
                if (index >= currentUids.length) {
                    break;
                }
                // Each id is written under its own field-2 tag. A negative long goes out as its
                // unsigned 64-bit value, which takes ten bytes.
                codedOutputByteBufferNano.writeUInt64(2, currentUids[index]);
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
            // Adds one tag byte for each non-null string, since field 1's tag is a single byte.
            // For example, the strings "a" and "bcd" give (2 + 4) + 2 = 8.
            computeSerializedSize = computeSerializedSize + dataSize + (dataCount * 1);
        }
        long[] uids = this.uids;
        if (uids == null || uids.length <= 0) {
            return computeSerializedSize;
        }
        int uidsSize = 0;
        while (true) {
            long[] currentUids = this.uids;
            if (index >= currentUids.length) {
                // Adds one tag byte per id, matching the unpacked writes. The ids 5 and 200 cost 1
                // + 2 varint bytes and 2 tag bytes, 5 in total.
                return computeSerializedSize + uidsSize + (currentUids.length * 1);
            }
            uidsSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentUids[index]);
            index++;
        }
    }

    @Override
    public GetUserInfoRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Looks ahead to count this record and any directly following records with the
                // same tag, so the array is reallocated only once for the run.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                String[] existing = this.fields;
                int length = existing == null ? 0 : existing.length;
                int newLength = repeatedFieldArrayLength + length;
                String[] newFields = new String[newLength];
                if (length != 0) {
                    // Old strings are copied to the front and the new ones appended, so repeated
                    // merges concatenate.
                    System.arraycopy(existing, 0, newFields, 0, length);
                }
                // After each value but the last, the repeated tag is read and dropped. The final
                // value is read below without consuming the next tag, which the outer loop then
                // reads. For example, with one old string and a run of two, index 1 is read in the
                // loop and index 2 after it.
                while (length < newLength - 1) {
                    newFields[length] = codedInputByteBufferNano.readString();
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newFields[length] = codedInputByteBufferNano.readString();
                this.fields = newFields;
            } else if (readTag == 16) {
                // Tag 16 is field 2 in unpacked form, one varint per tag, handled like the string
                // run above.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 16);
                long[] existing = this.uids;
                int length = existing == null ? 0 : existing.length;
                int newLength = repeatedFieldArrayLength + length;
                long[] newUids = new long[newLength];
                if (length != 0) {
                    System.arraycopy(existing, 0, newUids, 0, length);
                }
                while (length < newLength - 1) {
                    newUids[length] = codedInputByteBufferNano.readUInt64();
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newUids[length] = codedInputByteBufferNano.readUInt64();
                this.uids = newUids;
            } else if (readTag == 18) {
                // packed encoding: count the values first, then read them
                int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                // pushLimit confines reading to the block's length. A counting pass then finds how
                // many varints it holds, and rewinding lets a second pass fill an exactly sized
                // array. For example, a 3-byte block holding 7 and 300 gives a count of 2.
                int position = codedInputByteBufferNano.getPosition();
                int count = 0;
                while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                    codedInputByteBufferNano.readUInt64();
                    count++;
                }
                codedInputByteBufferNano.rewindToPosition(position);
                long[] existing = this.uids;
                int length = existing == null ? 0 : existing.length;
                int newLength = count + length;
                long[] newUids = new long[newLength];
                if (length != 0) {
                    System.arraycopy(existing, 0, newUids, 0, length);
                }
                while (length < newLength) {
                    newUids[length] = codedInputByteBufferNano.readUInt64();
                    length++;
                }
                this.uids = newUids;
                // Puts back the outer limit saved by pushLimit, so parsing can continue after the
                // block.
                codedInputByteBufferNano.popLimit(pushLimit);
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
