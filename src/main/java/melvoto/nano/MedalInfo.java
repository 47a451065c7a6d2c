/*
 * Holds one medal record of sixteen fields as a protobuf-nano message and converts it to and from
 * the wire format. The constructor runs clear(), which sets every number to zero and every byte
 * field to the shared empty array. computeSerializedSize() and writeTo() go through fields 1 to 16
 * in the same order and skip fields that are still zero or empty, so the size they report matches
 * what is written. mergeFrom() dispatches on each tag through a switch and overwrites only the
 * fields present in the input. parseFrom() applies it to a new instance.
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

public final class MedalInfo extends MessageNano {
    /**
     * Zero-length array shared by all callers of emptyArray(); volatile for the unlocked first
     * read there.
     */
    private static volatile MedalInfo[] _emptyArray;
    /**
     * The long fields are read and written as uint64, so a negative value is kept as its unsigned
     * 64-bit pattern and takes the full ten varint bytes.
     */
    public long createTime;
    public byte[] medalDesc;
    public long medalEndTime;
    public byte[] medalFaceBigger;
    public byte[] medalFaceSmall;
    public int medalId;
    public int medalIndex;
    public int medalLevel;
    public byte[] medalName;
    public int medalPoint;
    public int medalPriorityLevel;
    public long medalStartTime;
    public int medalType;
    public byte[] medalUrl;
    public int medalVersion;
    public long updateTime;

    public MedalInfo() {
        this.clear();
    }

    /**
     * Double-checked lazy creation under the lock from InternalNano: the first caller builds the
     * array, and every later caller gets the same instance.
     */
    public static MedalInfo[] emptyArray() {
        if (_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized (object) {
                if (_emptyArray == null) {
                    _emptyArray = new MedalInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Expects the entire array to be one message; bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static MedalInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MedalInfo(), data);
    }

    public MedalInfo clear() {
        this.medalId = 0;
        // The byte fields share one empty array. Because the serializers test contents with
        // Arrays.equals rather than identity, replacing a field with any other zero-length array
        // still leaves it unwritten.
        this.medalFaceSmall = this.medalName = WireFormatNano.EMPTY_BYTES;
        this.medalType = 0;
        this.medalStartTime = 0L;
        this.medalEndTime = 0L;
        this.medalPriorityLevel = 0;
        this.medalDesc = this.medalFaceBigger = this.medalUrl = WireFormatNano.EMPTY_BYTES;
        this.medalVersion = 0;
        this.medalIndex = 0;
        this.medalLevel = 0;
        this.medalPoint = 0;
        this.createTime = 0L;
        this.updateTime = 0L;
        // Resetting to -1 forces the next size query to recompute instead of returning the size
        // from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Adds tag plus payload bytes for each non-default field. For fields 1 to 15 the tag fits in
     * one byte, but field 16 (updateTime) has tag 128, which needs two varint bytes. So updateTime
     * 1 adds 3 bytes while createTime 1 adds 2.
     */
    @Override
    public int computeSerializedSize() {
        byte[] bytes;
        byte[] emptyBytes;
        int value;
        long longValue;
        int size = super.computeSerializedSize();
        if ((value = this.medalId) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, value);
        }
        if (!Arrays.equals(bytes = this.medalName, emptyBytes = WireFormatNano.EMPTY_BYTES)) {
            int nameSize = CodedOutputByteBufferNano.computeBytesSize(2, this.medalName);
            size += nameSize;
        }
        if (!Arrays.equals(bytes = this.medalFaceSmall, emptyBytes)) {
            int faceSmallSize = CodedOutputByteBufferNano.computeBytesSize(3, this.medalFaceSmall);
            size += faceSmallSize;
        }
        if ((value = this.medalType) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, value);
        }
        if ((longValue = this.medalStartTime) != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, longValue);
        }
        if ((longValue = this.medalEndTime) != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, longValue);
        }
        if ((value = this.medalPriorityLevel) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, value);
        }
        // EMPTY_BYTES is fetched again here, but it is the same shared array; only the contents
        // comparison matters for the skip.
        if (!Arrays.equals(bytes = this.medalDesc, emptyBytes = WireFormatNano.EMPTY_BYTES)) {
            int descSize = CodedOutputByteBufferNano.computeBytesSize(8, this.medalDesc);
            size += descSize;
        }
        if (!Arrays.equals(bytes = this.medalUrl, emptyBytes)) {
            int urlSize = CodedOutputByteBufferNano.computeBytesSize(9, this.medalUrl);
            size += urlSize;
        }
        if (!Arrays.equals(bytes = this.medalFaceBigger, emptyBytes)) {
            int faceBiggerSize = CodedOutputByteBufferNano.computeBytesSize(10, this.medalFaceBigger);
            size += faceBiggerSize;
        }
        if ((value = this.medalVersion) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, value);
        }
        if ((value = this.medalIndex) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, value);
        }
        if ((value = this.medalLevel) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, value);
        }
        if ((value = this.medalPoint) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, value);
        }
        if ((longValue = this.createTime) != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(15, longValue);
        }
        if ((longValue = this.updateTime) != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(16, longValue);
        }
        return size;
    }

    /**
     * Switch on the raw tag, which is the field number times 8 plus the wire type: 0 for varints
     * (8, 32, 40 … 128) and 2 for byte fields (18, 26, 66, 74, 82). A repeated field keeps its
     * last value. Fields that do not appear keep whatever they held before the call.
     */
    @Override
    public MedalInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        int tag;
        while ((tag = codedInputByteBufferNano.readTag()) != 0) {
            switch (tag) {
                // An unknown tag is skipped by parseUnknownField. If that returns false, control
                // falls through into case 0 and parsing stops, returning the partly filled object.
                default: {
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) continue;
                }
                // The loop condition already stops on tag 0, so this branch is reached only by the
                // fall-through from default.
                case 0: {
                    return this;
                }
                // Tag 128 is field 16 with wire type 0, the first field number needing a two-byte
                // tag.
                case 128: {
                    this.updateTime = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 120: {
                    this.createTime = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 112: {
                    this.medalPoint = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 104: {
                    this.medalLevel = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 96: {
                    this.medalIndex = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 88: {
                    this.medalVersion = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 82: {
                    this.medalFaceBigger = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 74: {
                    this.medalUrl = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 66: {
                    this.medalDesc = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 56: {
                    this.medalPriorityLevel = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 48: {
                    this.medalEndTime = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 40: {
                    this.medalStartTime = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 32: {
                    this.medalType = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 26: {
                    this.medalFaceSmall = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 18: {
                    this.medalName = codedInputByteBufferNano.readBytes();
                    continue;
                }
                // Tag 8 (field 1) has no body here, so it leaves the switch and reaches the
                // medalId read below; every other known case continues the loop first.
                case 8: 
            }
            this.medalId = codedInputByteBufferNano.readUInt32();
        }
        return this;
    }

    /**
     * Starts from a cleared instance and reads until the stream reports end of input.
     */
    public static MedalInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new MedalInfo().mergeFrom(codedInputByteBufferNano);
    }

    /**
     * Writes fields 1 to 16 in ascending order with exactly the tests used in
     * computeSerializedSize. Any change to one method's condition or field number must be mirrored
     * in the other, or the written length will no longer match the precomputed size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        byte[] bytes;
        byte[] emptyBytes;
        long longValue;
        int value = this.medalId;
        if (value != 0) {
            codedOutputByteBufferNano.writeUInt32(1, value);
        }
        if (!Arrays.equals(bytes = this.medalName, emptyBytes = WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(2, this.medalName);
        }
        if (!Arrays.equals(bytes = this.medalFaceSmall, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(3, this.medalFaceSmall);
        }
        if ((value = this.medalType) != 0) {
            codedOutputByteBufferNano.writeUInt32(4, value);
        }
        if ((longValue = this.medalStartTime) != 0L) {
            codedOutputByteBufferNano.writeUInt64(5, longValue);
        }
        if ((longValue = this.medalEndTime) != 0L) {
            codedOutputByteBufferNano.writeUInt64(6, longValue);
        }
        if ((value = this.medalPriorityLevel) != 0) {
            codedOutputByteBufferNano.writeUInt32(7, value);
        }
        if (!Arrays.equals(bytes = this.medalDesc, emptyBytes = WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(8, this.medalDesc);
        }
        if (!Arrays.equals(bytes = this.medalUrl, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(9, this.medalUrl);
        }
        if (!Arrays.equals(bytes = this.medalFaceBigger, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(10, this.medalFaceBigger);
        }
        if ((value = this.medalVersion) != 0) {
            codedOutputByteBufferNano.writeUInt32(11, value);
        }
        if ((value = this.medalIndex) != 0) {
            codedOutputByteBufferNano.writeUInt32(12, value);
        }
        if ((value = this.medalLevel) != 0) {
            codedOutputByteBufferNano.writeUInt32(13, value);
        }
        if ((value = this.medalPoint) != 0) {
            codedOutputByteBufferNano.writeUInt32(14, value);
        }
        if ((longValue = this.createTime) != 0L) {
            codedOutputByteBufferNano.writeUInt64(15, longValue);
        }
        if ((longValue = this.updateTime) != 0L) {
            codedOutputByteBufferNano.writeUInt64(16, longValue);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
