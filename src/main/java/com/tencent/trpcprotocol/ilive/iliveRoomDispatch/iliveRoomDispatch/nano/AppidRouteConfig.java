/*
 * Encodes a nano protobuf message with a repeated uint64 field 1 and string fields 2 and 3.
 * writeTo emits every appids element as its own tagged varint, the unpacked form, and
 * computeSerializedSize counts those same bytes. mergeFrom accepts field 1 both unpacked (tag 8)
 * and packed (tag 10) and appends the values to whatever appids already holds. clear() installs
 * the library's shared empty long array, so appids is empty rather than null after construction.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppidRouteConfig extends MessageNano {
    private static volatile AppidRouteConfig[] _emptyArray;
    /**
     * mergeFrom grows this array by copying into a new, larger one rather than resizing in place.
     */
    public long[] appids;
    public String serviceName;
    public String target;

    public AppidRouteConfig() {
        clear();
    }

    public static AppidRouteConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AppidRouteConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static AppidRouteConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppidRouteConfig(), data);
    }

    public AppidRouteConfig clear() {
        this.appids = WireFormatNano.EMPTY_LONG_ARRAY;
        this.serviceName = "";
        this.target = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long[] appids = this.appids;
        if (appids != null && appids.length > 0) {
            int dataSize = 0;
            int i = 0;
            long[] values;
            while (true) {
                values = this.appids;
                if (i >= values.length) {
                    break;
                }
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(values[i]);
                i++;
            }
            // Each element adds one tag byte, since tag 8 fits in one byte. For example, appids
            // {1, 300} gives dataSize 1 + 2 = 3, plus 2 tag bytes, for 5.
            size = size + dataSize + (values.length * 1);
        }
        if (!this.serviceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.serviceName);
        }
        return !this.target.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.target) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long[] appids = this.appids;
        if (appids != null && appids.length > 0) {
            int i = 0;
            while (true) {
                long[] values = this.appids;
                if (i >= values.length) {
                    break;
                }
                // Each value gets its own tag instead of the packed form, which matches the
                // one-byte-per-element count in computeSerializedSize.
                output.writeUInt64(1, values[i]);
                i++;
            }
        }
        if (!this.serviceName.equals("")) {
            output.writeString(2, this.serviceName);
        }
        if (!this.target.equals("")) {
            output.writeString(3, this.target);
        }
        super.writeTo(output);
    }

    public static AppidRouteConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AppidRouteConfig().mergeFrom(input);
    }

    @Override
    public AppidRouteConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Counts how many consecutive tag-8 values follow, this one included, without
                // consuming them, so the new array is sized once.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                long[] existing = this.appids;
                int index = existing == null ? 0 : existing.length;
                long[] newArray = new long[(repeatedFieldArrayLength + index)];
                if (index != 0) {
                    System.arraycopy(existing, 0, newArray, 0, index);
                }
                // After every value except the last, the next value's tag is read and dropped; the
                // tag after the last value is left for the outer loop's readTag.
                while (index < newArray.length - 1) {
                    newArray[index] = input.readUInt64();
                    input.readTag();
                    index++;
                }
                newArray[index] = input.readUInt64();
                this.appids = newArray;
            } else if (tag == 10) {
                // packed encoding: count the values first, then read them
                int limit = input.pushLimit(input.readRawVarint32());
                int arrayLength = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt64();
                    arrayLength++;
                }
                // The counting pass consumed the packed bytes, so this rewind lets the second pass
                // read and store the same values.
                input.rewindToPosition(startPos);
                long[] existing = this.appids;
                int index = existing == null ? 0 : existing.length;
                long[] newArray2 = new long[(arrayLength + index)];
                if (index != 0) {
                    System.arraycopy(existing, 0, newArray2, 0, index);
                }
                while (index < newArray2.length) {
                    newArray2[index] = input.readUInt64();
                    index++;
                }
                this.appids = newArray2;
                // Restores the outer limit that pushLimit replaced, so reading continues past the
                // packed block.
                input.popLimit(limit);
            } else if (tag == 18) {
                this.serviceName = input.readString();
            } else if (tag != 26) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.target = input.readString();
            }
        }
    }
}
