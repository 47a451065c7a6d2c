/*
 * Holds a tag group made of a numeric type and a list of tag strings, and converts it to and from
 * the protobuf wire format using the nano runtime. Size computation and writing visit the type and
 * then each non-null string in the same order, leaving out a zero type and an empty list.
 * mergeFrom reads tags until the input ends, replacing the type and appending strings run by run.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class InterestTag extends MessageNano {
    /**
     * Zero-length array created once, under the shared nano lock, by the double-checked emptyArray
     * and then reused.
     */
    private static volatile InterestTag[] _emptyArray;
    public String[] tagValues;
    public int type;

    public InterestTag() {
        clear();
    }

    public static InterestTag[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new InterestTag[0];
                }
            }
        }
        return _emptyArray;
    }

    public static InterestTag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        InterestTag interestTag = new InterestTag();
        MessageNano.mergeFrom(interestTag, data);
        return interestTag;
    }

    public InterestTag clear() {
        this.type = 0;
        // Uses the shared empty string array instead of null, so the loops below run zero times.
        this.tagValues = WireFormatNano.EMPTY_STRING_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }
        if (this.tagValues == null || this.tagValues.length <= 0) {
            return size;
        }
        // Strings are sized without tags, then one byte per non-null string is added because tag
        // 18 (field 2, length-delimited) fits in one varint byte. Example: {"x", null, "yz"} gives
        // 2+3 payload bytes and 2 tag bytes, 7 in total.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.tagValues.length; i++) {
            String element = this.tagValues[i];
            if (element != null) {
                dataCount++;
                dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
            }
        }
        return size + dataSize + (dataCount * 1);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeUInt32(1, this.type);
        }
        if (this.tagValues != null && this.tagValues.length > 0) {
            for (int i = 0; i < this.tagValues.length; i++) {
                String element = this.tagValues[i];
                // Null entries are skipped, as they are in the size count.
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    public static InterestTag parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new InterestTag().mergeFrom(input);
    }

    public InterestTag mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 as a varint; tag 18 is field 2 as a length-delimited string; 0
                // means the input has ended.
                if (tag == 8) {
                    this.type = input.readUInt32();
                } else if (tag != 18) {
                    // Unknown fields are skipped; a false result stops parsing and returns the
                    // message as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts the run of consecutive tag-18 strings and allocates the old length
                    // plus the run length in one step.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    String[] result = this.tagValues;
                    int length = result == null ? 0 : result.length;
                    int i = length;
                    String[] newArray = new String[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(result, 0, newArray, 0, length);
                    }
                    // Every string but the last in the run is followed by readTag, which consumes
                    // the next counted tag; the last is read after the loop, so the tag after the
                    // run stays for the outer loop. Example: empty list and a run of 3 fill slots
                    // 0 and 1 in the loop and slot 2 after it.
                    while (true) {
                        if (i >= newArray.length - 1) {
                            break;
                        }
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readString();
                    this.tagValues = newArray;
                }
            } else {
                return this;
            }
        }
    }
}
