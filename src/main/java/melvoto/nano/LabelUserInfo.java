/*
 * Holds one label record as a protobuf-nano message and converts it to and from the protobuf wire
 * format. The constructor calls clear(), so a new object starts with every number at zero and both
 * byte fields on the shared empty array. computeSerializedSize() and writeTo() go through fields 1
 * to 7 in the same order and skip any field still at its default, so the computed size matches the
 * bytes written. mergeFrom() reads tags until the input ends and overwrites only the fields it
 * meets; both parseFrom() overloads run it on a fresh instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class LabelUserInfo extends MessageNano {
    /**
     * Lazily created zero-length array; volatile so that a thread reading it outside the lock in
     * emptyArray() sees a fully built array.
     */
    private static volatile LabelUserInfo[] _emptyArray;
    public int fontColour;
    public int labelColour;
    public int labelId;
    public byte[] labelName;
    public byte[] labelPic;
    public int showDay;
    public long uid;

    public LabelUserInfo() {
        this.clear();
    }

    /**
     * Returns one shared zero-length array, created on first call. The null test is repeated
     * inside the lock from InternalNano, so two threads racing on the first call still store a
     * single instance.
     */
    public static LabelUserInfo[] emptyArray() {
        if (_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized (object) {
                if (_emptyArray == null) {
                    _emptyArray = new LabelUserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * The whole array must hold exactly one message; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static LabelUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LabelUserInfo(), data);
    }

    public LabelUserInfo clear() {
        this.uid = 0L;
        this.labelId = 0;
        // Both fields point at the same shared empty array. The serializers compare contents with
        // Arrays.equals, so any zero-length array also counts as unset and is not written.
        this.labelName = this.labelPic = WireFormatNano.EMPTY_BYTES;
        this.labelColour = 0;
        this.fontColour = 0;
        this.showDay = 0;
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it
        // instead of reusing a figure from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Sums tag bytes plus value bytes for each field that is not at its default. For example, uid
     * 300 adds 3: one byte for tag 8 and two for 300 as a varint.
     */
    @Override
    public int computeSerializedSize() {
        byte[] bytes;
        byte[] emptyBytes;
        int value;
        int size = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        if ((value = this.labelId) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, value);
        }
        // Field 3 is labelPic and field 4 is labelName, the reverse of the order in clear();
        // writeTo and mergeFrom use the same numbering.
        if (!Arrays.equals(bytes = this.labelPic, emptyBytes = WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.labelPic);
        }
        if (!Arrays.equals(this.labelName, emptyBytes)) {
            int nameSize = CodedOutputByteBufferNano.computeBytesSize(4, this.labelName);
            size += nameSize;
        }
        if ((value = this.labelColour) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, value);
        }
        if ((value = this.fontColour) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, value);
        }
        if ((value = this.showDay) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, value);
        }
        return size;
    }

    /**
     * Each tag is the field number times 8 plus the wire type. So 8, 16, 40, 48 and 56 are varints
     * for fields 1, 2, 5, 6 and 7, and 26 and 34 are length-delimited fields 3 and 4. readTag
     * returns 0 at the end of input, which ends the loop. A field that appears twice keeps its
     * last value. Fields absent from the input keep their current values, so merging into a used
     * object mixes old and new data.
     */
    @Override
    public LabelUserInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        int tag;
        while ((tag = codedInputByteBufferNano.readTag()) != 0) {
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (tag != 40) {
                                if (tag != 48) {
                                    if (tag != 56) {
                                        // Any other tag is handed to parseUnknownField. When it
                                        // returns false, parsing stops and the partly filled
                                        // object is returned.
                                        if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) continue;
                                    } else {
                                        this.showDay = codedInputByteBufferNano.readUInt32();
                                        continue;
                                    }
                                    return this;
                                }
                                this.fontColour = codedInputByteBufferNano.readUInt32();
                                continue;
                            }
                            this.labelColour = codedInputByteBufferNano.readUInt32();
                            continue;
                        }
                        this.labelName = codedInputByteBufferNano.readBytes();
                        continue;
                    }
                    this.labelPic = codedInputByteBufferNano.readBytes();
                    continue;
                }
                this.labelId = codedInputByteBufferNano.readUInt32();
                continue;
            }
            // Only tag 8 (field 1, varint) gets past every test above.
            this.uid = codedInputByteBufferNano.readUInt64();
        }
        return this;
    }

    /**
     * Builds a fresh instance, so no earlier values carry over; it reads until the stream reports
     * end of input.
     */
    public static LabelUserInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new LabelUserInfo().mergeFrom(codedInputByteBufferNano);
    }

    /**
     * Writes fields in ascending number using the same default tests as computeSerializedSize. If
     * the two methods ever disagree, a buffer sized from the computed figure would be too small or
     * would have bytes left over.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        byte[] bytes;
        byte[] emptyBytes;
        int value;
        long uid = this.uid;
        if (uid != 0L) {
            codedOutputByteBufferNano.writeUInt64(1, uid);
        }
        if ((value = this.labelId) != 0) {
            codedOutputByteBufferNano.writeUInt32(2, value);
        }
        if (!Arrays.equals(bytes = this.labelPic, emptyBytes = WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(3, this.labelPic);
        }
        if (!Arrays.equals(this.labelName, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(4, this.labelName);
        }
        if ((value = this.labelColour) != 0) {
            codedOutputByteBufferNano.writeUInt32(5, value);
        }
        if ((value = this.fontColour) != 0) {
            codedOutputByteBufferNano.writeUInt32(6, value);
        }
        if ((value = this.showDay) != 0) {
            codedOutputByteBufferNano.writeUInt32(7, value);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
