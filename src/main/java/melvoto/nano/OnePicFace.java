/*
 * Holds four unsigned 32-bit varint fields of a protobuf nano message, numbered 1 to 4, and
 * converts them to and from the wire format. clear() resets every field to zero. Zero is also the
 * value left off the wire, so computeSerializedSize and writeTo must test the same fields in the
 * same order to agree on the byte count. mergeFrom reads tags until the input runs out and
 * overwrites a field each time its tag appears, so the last occurrence wins.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OnePicFace extends MessageNano {
    /**
     * Lazily created zero-length array shared by every caller of emptyArray(). The volatile field
     * plus the lock in emptyArray give double-checked initialization, and sharing is harmless
     * because a zero-length array has no slots to change.
     */
    private static volatile OnePicFace[] _emptyArray;
    public int beauty;
    public int expression;
    public int age;
    public int gender;

    public OnePicFace() {
        clear();
    }

    public static OnePicFace[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new OnePicFace[0];
            }
        }
        return _emptyArray;
    }

    public OnePicFace clear() {
        gender = 0;
        age = 0;
        expression = 0;
        beauty = 0;
        // -1 marks any previously cached serialized size as stale, since clearing changes the
        // encoded length.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (gender != 0) {
            // Tag and value are counted together: field 1 holding 300 costs a one-byte tag plus a
            // two-byte varint, so 3. A negative Java int is still nonzero and is counted as a
            // 5-byte varint.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, gender);
        }
        if (age != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, age);
        }
        if (expression != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, expression);
        }
        if (beauty != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, beauty);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (gender != 0) {
            output.writeUInt32(1, gender);
        }
        if (age != 0) {
            output.writeUInt32(2, age);
        }
        if (expression != 0) {
            output.writeUInt32(3, expression);
        }
        if (beauty != 0) {
            output.writeUInt32(4, beauty);
        }
        super.writeTo(output);
    }

    @Override
    public OnePicFace mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is exhausted, which ends the merge.
                case 0:
                    return this;
                // Each tag is the field number times 8 plus wire type 0 for varints, so 8, 16, 24
                // and 32 are fields 1 to 4.
                case 8: {
                    gender = input.readUInt32();
                    break;
                }
                case 16: {
                    age = input.readUInt32();
                    break;
                }
                case 24: {
                    expression = input.readUInt32();
                    break;
                }
                case 32: {
                    beauty = input.readUInt32();
                    break;
                }
                default: {
                    // Unrecognized fields are skipped. A false result means an end-group tag was
                    // met, and parsing stops with whatever was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static OnePicFace parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Starts from a freshly cleared instance so absent fields keep their zero defaults.
        // Malformed bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new OnePicFace(), data);
    }

    public static OnePicFace parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new OnePicFace().mergeFrom(input);
    }
}
