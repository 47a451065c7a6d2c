/*
 * Holds a response with a signed status code, an error message and a list of unsigned 64-bit user
 * ids, and converts it to and from the protobuf nano wire format. The constructor calls clear,
 * which resets every field to its default. writeTo and computeSerializedSize visit fields 1 to 3
 * in the same order and skip the same defaults, so the computed size matches the bytes written.
 * mergeFrom reads tags until the input ends and appends ids to any already held, accepting both
 * the packed and unpacked forms of field 3.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetChatStatusRsp extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so the unlocked first check
     * in emptyArray sees a fully published array.
     */
    private static volatile GetChatStatusRsp[] _emptyArray;
    public String errMsg;
    public int ret;
    /**
     * Field 3, a repeated unsigned 64-bit value; it is written unpacked but read in either packed
     * or unpacked form, and it is never null after clear.
     */
    public long[] uids;

    public GetChatStatusRsp() {
        clear();
    }

    public static GetChatStatusRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetChatStatusRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Wraps the bytes and parses the whole buffer; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static GetChatStatusRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetChatStatusRsp(), data);
    }

    public static GetChatStatusRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetChatStatusRsp().mergeFrom(input);
    }

    public GetChatStatusRsp clear() {
        this.ret = 0;
        this.errMsg = "";
        this.uids = WireFormatNano.EMPTY_LONG_ARRAY;
        // -1 marks the size as not yet computed, so the next size query measures the message again
        // instead of reusing a stale value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            output.writeInt32(1, ret);
        }
        // errMsg must be non-null here; the empty string is the default and is left off the wire,
        // as is a zero ret.
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        long[] uidsArray = this.uids;
        // Each id is written as its own tag-plus-varint entry, so a reader sees one tag 24 per
        // element.
        if (uidsArray != null && uidsArray.length > 0) {
            int index = 0;
            while (true) {
                long[] currentUids = this.uids;
                if (index >= currentUids.length) {
                    break;
                }
                output.writeUInt64(3, currentUids[index]);
                index++;
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        if (!this.errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        long[] uidsArray = this.uids;
        // Example: uids {5, 300} add varint bytes 1 + 2 = 3 plus one tag byte each, 5 bytes in
        // total; this must match what writeTo emits.
        if (uidsArray == null || uidsArray.length <= 0) {
            return size;
        }
        int index = 0;
        int dataSize = 0;
        while (true) {
            long[] currentUids = this.uids;
            if (index >= currentUids.length) {
                // one tag byte per element
                return size + dataSize + (currentUids.length * 1);
            }
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentUids[index]);
            index++;
        }
    }

    @Override
    public GetChatStatusRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted; fields not seen keep their current values, so
            // parsing into a fresh object leaves them at the cleared defaults.
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left by three plus the wire type: 8 is field 1
            // varint, 18 is field 2 length-delimited, 24 is field 3 varint and 26 is field 3
            // packed.
            if (tag == 8) {
                this.ret = input.readInt32();
            } else if (tag == 18) {
                this.errMsg = input.readString();
            } else if (tag == 24) {
                // Counts how many consecutive tag-24 entries start here without consuming them, so
                // the array is sized once; new values are appended after any already held.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                long[] uidsArray = this.uids;
                int currentLength = uidsArray == null ? 0 : uidsArray.length;
                long[] newUidsArray = new long[(currentLength + length)];
                if (currentLength != 0) {
                    System.arraycopy(uidsArray, 0, newUidsArray, 0, currentLength);
                }
                // All but the last value are followed by a tag known to repeat, which is consumed
                // here; the last value's following tag is left for the outer loop. Example: three
                // entries into an empty array fill indexes 0 and 1 in this loop and index 2 below.
                while (currentLength < newUidsArray.length - 1) {
                    newUidsArray[currentLength] = input.readUInt64();
                    input.readTag();
                    currentLength++;
                }
                newUidsArray[currentLength] = input.readUInt64();
                this.uids = newUidsArray;
            } else if (tag == 26) {
                // Packed form is a byte length followed by back-to-back varints; a first pass
                // counts them within the pushed limit, then the input rewinds so they can be read
                // into an array of the right size.
                int length2 = input.readRawVarint32();
                int limit = input.pushLimit(length2);
                int arrayLength = 0;
                int pos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt64();
                    arrayLength++;
                }
                input.rewindToPosition(pos);
                long[] uidsArray2 = this.uids;
                int currentLength2 = uidsArray2 == null ? 0 : uidsArray2.length;
                long[] newUidsArray2 = new long[(arrayLength + currentLength2)];
                if (currentLength2 != 0) {
                    System.arraycopy(uidsArray2, 0, newUidsArray2, 0, currentLength2);
                }
                while (currentLength2 < newUidsArray2.length) {
                    newUidsArray2[currentLength2] = input.readUInt64();
                    currentLength2++;
                }
                this.uids = newUidsArray2;
                // Restores the outer limit so parsing continues past the packed block.
                input.popLimit(limit);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
