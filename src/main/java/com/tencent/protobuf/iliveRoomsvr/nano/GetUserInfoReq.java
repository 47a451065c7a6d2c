/*
 * Encodes a room identifier (field 1) and a list of unsigned 64-bit identifiers (field 2) as a
 * protobuf nano message. writeTo() emits each list element as its own tagged varint, and
 * computeSerializedSize() counts exactly those bytes. mergeFrom() accepts the list either one
 * tagged value at a time (tag 16) or as one packed length-delimited block (tag 18). Both read
 * paths append to any values already in uin, so merging twice concatenates the lists rather than
 * replacing them.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetUserInfoReq extends MessageNano {
    private static volatile GetUserInfoReq[] _emptyArray;
    public long subRoomid;
    public long[] uin;

    public GetUserInfoReq() {
        clear();
    }

    public static GetUserInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserInfoReq(), data);
    }

    public GetUserInfoReq clear() {
        this.subRoomid = 0;
        // Uses the shared empty array so an unset list needs no allocation; mergeFrom() replaces
        // it rather than writing into it.
        this.uin = WireFormatNano.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.subRoomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        // An empty or null list adds nothing, not even a tag.
        if (this.uin == null || this.uin.length <= 0) {
            return size;
        }
        int dataSize = 0;
        int i = 0;
        while (i < this.uin.length) {
            dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.uin[i]);
            i++;
        }
        // Each element carries a one-byte tag, because 16 fits in one varint byte. For example,
        // uin {1, 300} gives data 1 + 2 = 3 plus 2 tags, 5 bytes.
        return (size + dataSize) + (this.uin.length * 1);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        if (this.uin != null && this.uin.length > 0) {
            for (int i = 0; i < this.uin.length; i++) {
                output.writeUInt64(2, this.uin[i]);
            }
        }
        super.writeTo(output);
    }

    public static GetUserInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetUserInfoReq().mergeFrom(input);
    }

    public GetUserInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.subRoomid = input.readUInt64();
            } else if (tag == 16) {
                // Counts how many consecutive tag-16 values follow, including this one, without
                // consuming them, so the array is grown only once for the run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                int i = this.uin == null ? 0 : this.uin.length;
                long[] newArray = new long[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.uin, 0, newArray, 0, i);
                }
                // Each value except the last is followed by a readTag() that consumes the next,
                // already counted, tag 16. The last value is read without one, so the outer loop's
                // readTag() sees the tag that follows the run.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readUInt64();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readUInt64();
                this.uin = newArray;
            } else if (tag == 18) {
                // packed encoding: count the values first, then read them
                int limit = input.pushLimit(input.readRawVarint32());
                // pushLimit bounds reading to the block's byte length and returns the previous
                // limit, which popLimit restores at the end. The start position saved here lets
                // the counting pass be undone.
                int position = input.getPosition();
                int count = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt64();
                    count++;
                }
                // Rewinding to the first value makes the second pass read the same varints into an
                // array sized by the count. For example, a 3-byte block holding 1 and 300 yields
                // count 2.
                input.rewindToPosition(position);
                int index = this.uin == null ? 0 : this.uin.length;
                long[] newArray2 = new long[(count + index)];
                if (index != 0) {
                    System.arraycopy(this.uin, 0, newArray2, 0, index);
                }
                while (index < newArray2.length) {
                    newArray2[index] = input.readUInt64();
                    index++;
                }
                this.uin = newArray2;
                input.popLimit(limit);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
