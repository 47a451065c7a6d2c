/*
 * Encodes and decodes a request message with three protobuf fields: a repeated unsigned 64-bit
 * uids list (field 1), an unsigned 32-bit readType (field 2) and a repeated string list named
 * fields (field 3). clear() sets the defaults that the constructor relies on.
 * computeSerializedSize() and writeTo() must agree field by field, because the nano runtime sizes
 * the output buffer from the first before calling the second. mergeFrom() appends to existing
 * arrays rather than replacing them, so parsing into a reused instance accumulates entries. It
 * accepts uids both unpacked (one tag per value) and packed (one length-prefixed block).
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NowNearbyFaceInfoReq extends MessageNano {
    /**
     * Shared zero-length array, created lazily; volatile makes the assigned array visible to other
     * threads without taking the lock.
     */
    private static volatile NowNearbyFaceInfoReq[] _emptyArray;
    public String[] fields;
    public int readType;
    public long[] uids;

    public static NowNearbyFaceInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating their own array.
                if (_emptyArray == null) {
                    _emptyArray = new NowNearbyFaceInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public NowNearbyFaceInfoReq() {
        clear();
    }

    public static NowNearbyFaceInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NowNearbyFaceInfoReq(), data);
    }

    public NowNearbyFaceInfoReq clear() {
        // Defaults are empty arrays rather than null, so the serialization loops see zero entries
        // and write nothing for them.
        this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
        this.readType = 0;
        this.fields = WireFormatNano.EMPTY_STRING_ARRAY;
        // -1 marks the cached size as unknown, so the next getSerializedSize() call recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size;
        int total = super.computeSerializedSize();
        long[] uids = this.uids;
        int i = 0;
        if (uids != null && uids.length > 0) {
            int uidIndex = 0;
            int uidsSize = 0;
            long[] currentUids;
            while (true) {
                currentUids = this.uids;
                if (uidIndex >= currentUids.length) {
                    break;
                }
                // Sums only the varint bodies; for example, uids {1, 300} take 1 + 2 = 3 bytes
                // here, and the tag bytes are added after the loop.
                uidsSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentUids[uidIndex]);
                uidIndex++;
            }
            // one tag byte per element
            total = total + uidsSize + (currentUids.length * 1);
        }
        int readType = this.readType;
        if (readType != 0) {
            // computeUInt32Size includes the one-byte tag for field 2; for example, readType 5
            // adds 2 bytes, and a zero readType adds nothing because it is the default.
            total += CodedOutputByteBufferNano.computeUInt32Size(2, readType);
        }
        String[] fields = this.fields;
        if (fields != null && fields.length > 0) {
            int fieldsSize = 0;
            int fieldCount = 0;
            while (true) {
                String[] currentFields = this.fields;
                if (i >= currentFields.length) {
                    break;
                }
                String field = currentFields[i];
                // Null entries are skipped and not counted, matching writeTo(), which also skips
                // them.
                if (field != null) {
                    fieldCount++;
                    fieldsSize += CodedOutputByteBufferNano.computeStringSizeNoTag(field);
                }
                i++;
            }
            // Each non-null string adds one tag byte plus its length-prefixed UTF-8 body; for
            // example, {"ab", null} gives 1 + (1 + 2) = 4 bytes.
            size = total + fieldsSize + (fieldCount * 1);
        } else {
            size = total;
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long[] uids = this.uids;
        if (uids != null && uids.length > 0) {
            int i = 0;
            while (true) {
                long[] currentUids = this.uids;
                if (i >= currentUids.length) {
                    break;
                }
                // Written unpacked, with one field-1 varint tag per value; this is the
                // one-tag-byte-per-element layout that the size pass assumes.
                output.writeUInt64(1, currentUids[i]);
                i++;
            }
        }
        int readType = this.readType;
        if (readType != 0) {
            output.writeUInt32(2, readType);
        }
        String[] fields = this.fields;
        if (fields != null && fields.length > 0) {
            int fieldIndex = 0;
            while (true) {
                String[] currentFields = this.fields;
                if (fieldIndex >= currentFields.length) {
                    break;
                }
                String field = currentFields[fieldIndex];
                if (field != null) {
                    output.writeString(3, field);
                }
                fieldIndex++;
            }
        }
        // The base class writes its part last, after all known fields.
        super.writeTo(output);
    }

    public static NowNearbyFaceInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NowNearbyFaceInfoReq().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public NowNearbyFaceInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag() returns 0 at the end of input, which ends the merge.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a single varint, i.e. the unpacked form.
            if (tag == 8) {
                // Counts how many consecutive tag-8 entries follow, including this one, without
                // consuming them, so the array grows only once; for example, three adjacent uids
                // with 2 already held give a newLength of 5.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                long[] oldUids = this.uids;
                int index = oldUids == null ? 0 : oldUids.length;
                int newLength = repeatedFieldArrayLength + index;
                long[] newUids = new long[newLength];
                if (index != 0) {
                    System.arraycopy(oldUids, 0, newUids, 0, index);
                }
                // Reads every value but the last and consumes the next tag after each; the last
                // value is read after the loop, so the tag that follows it is left for the outer
                // readTag().
                while (index < newLength - 1) {
                    newUids[index] = input.readUInt64();
                    input.readTag();
                    index++;
                }
                newUids[index] = input.readUInt64();
                this.uids = newUids;
            } else if (tag == 10) {
                // packed encoding
                int pushLimit = input.pushLimit(input.readRawVarint32());
                // The length prefix bounds the packed block; a first pass counts the varints in
                // it, then the position is rewound and a second pass fills the resized array.
                int position = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt64();
                    count++;
                }
                input.rewindToPosition(position);
                long[] oldUids = this.uids;
                int index = oldUids == null ? 0 : oldUids.length;
                int newLength = count + index;
                long[] newUids = new long[newLength];
                if (index != 0) {
                    System.arraycopy(oldUids, 0, newUids, 0, index);
                }
                while (index < newLength) {
                    newUids[index] = input.readUInt64();
                    index++;
                }
                this.uids = newUids;
                // Restores the outer limit so that parsing continues after the packed block.
                input.popLimit(pushLimit);
            } else if (tag == 16) {
                // Tag 16 is field 2 as a varint; a later occurrence overwrites an earlier one.
                this.readType = input.readUInt32();
            } else if (tag != 26) {
                // Tags other than 8, 10, 16 and 26 are skipped; a false return signals an
                // end-group tag, which also ends the merge.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 26 is field 3, where each string is length-delimited; it uses the same
                // grow-once, read-then-consume-tag scheme as unpacked uids.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                String[] oldFields = this.fields;
                int index = oldFields == null ? 0 : oldFields.length;
                int newLength = repeatedFieldArrayLength + index;
                String[] newFields = new String[newLength];
                if (index != 0) {
                    System.arraycopy(oldFields, 0, newFields, 0, index);
                }
                while (index < newLength - 1) {
                    newFields[index] = input.readString();
                    input.readTag();
                    index++;
                }
                newFields[index] = input.readString();
                this.fields = newFields;
            }
        }
    }
}
