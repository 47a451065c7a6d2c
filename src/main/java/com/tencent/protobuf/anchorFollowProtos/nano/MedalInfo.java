/*
 * Holds one medal record as a protocol buffer nano message and converts it to and from the wire
 * format. clear() sets every field to its zero or empty default. computeSerializedSize() and
 * writeTo() walk fields 1 to 22 in the same order and skip any field still at its default.
 * mergeFrom() reads tags until the input ends and overwrites the matching field for each one.
 * Because default values are never written, a 0 or an empty array reads back the same as an absent
 * field.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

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
     * Lazily built shared zero-length array returned by emptyArray(); it is volatile so a thread
     * that sees it non-null also sees the finished array.
     */
    private static volatile MedalInfo[] _emptyArray;
    public long createTime;
    public String logoFullUrl;
    public int medalBg;
    /**
     * The byte[] fields are filled by readBytes() and written with writeBytes(), so their contents
     * pass through with no charset applied; only userNick and logoFullUrl are decoded as strings.
     */
    public byte[] medalBgImg;
    public byte[] medalDesc;
    public long medalEndTime;
    public byte[] medalFaceBigger;
    public byte[] medalFaceSmall;
    public int medalFrame;
    public int medalId;
    public int medalIndex;
    public int medalLevel;
    public byte[] medalName;
    public int medalPoint;
    public int medalPriorityLevel;
    public long medalStartTime;
    public int medalType;
    public long medalUid;
    public byte[] medalUrl;
    public int medalVersion;
    public long updateTime;
    public String userNick;

    /**
     * Calling clear() here gives each field its default, so a fresh instance writes no field
     * bytes.
     */
    public MedalInfo() {
        clear();
    }

    /**
     * Returns the same zero-length array on every call; the second null check inside the lock
     * stops two threads that both saw null from each allocating one.
     */
    public static MedalInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MedalInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete serialized message through the library's mergeFrom, which throws
     * InvalidProtocolBufferNanoException if the bytes are malformed or parsing stops on a tag
     * other than end of input.
     */
    public static MedalInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MedalInfo(), data);
    }

    /**
     * Resets all 22 fields to 0, the shared empty byte array or the empty string, and returns this
     * so calls can be chained.
     */
    public MedalInfo clear() {
        this.medalId = 0;
        this.medalName = WireFormatNano.EMPTY_BYTES;
        this.medalFaceSmall = WireFormatNano.EMPTY_BYTES;
        this.medalType = 0;
        this.medalStartTime = 0;
        this.medalEndTime = 0;
        this.medalPriorityLevel = 0;
        this.medalDesc = WireFormatNano.EMPTY_BYTES;
        this.medalUrl = WireFormatNano.EMPTY_BYTES;
        this.medalFaceBigger = WireFormatNano.EMPTY_BYTES;
        this.medalVersion = 0;
        this.medalIndex = 0;
        this.medalLevel = 0;
        this.medalPoint = 0;
        this.createTime = 0;
        this.updateTime = 0;
        this.medalBg = 0;
        this.medalFrame = 0;
        this.medalBgImg = WireFormatNano.EMPTY_BYTES;
        this.medalUid = 0;
        this.userNick = "";
        this.logoFullUrl = "";
        // -1 marks the cached size as not yet computed, so the next size request recomputes it
        // instead of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Adds up the encoded length of each non-default field as tag bytes plus payload bytes;
        // the checks and field numbers must stay identical to writeTo, or a buffer sized from this
        // result would not fit the written output.
        int computeSerializedSize = super.computeSerializedSize();
        int medalId = this.medalId;
        if (medalId != 0) {
            // A uint32 costs one tag byte for fields 1 to 15 plus a varint: medalId = 300 gives 1
            // + 2 = 3 bytes, and a negative int is encoded in 5 varint bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, medalId);
        }
        byte[] medalName = this.medalName;
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        // Arrays.equals compares contents, so any zero-length array is skipped, not only the
        // shared EMPTY_BYTES instance; a 5-byte medalName costs 1 tag + 1 length + 5 data = 7
        // bytes.
        if (!Arrays.equals(medalName, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.medalName);
        }
        if (!Arrays.equals(this.medalFaceSmall, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.medalFaceSmall);
        }
        int medalType = this.medalType;
        if (medalType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, medalType);
        }
        long medalStartTime = this.medalStartTime;
        if (medalStartTime != 0) {
            // A uint64 is written as an unsigned varint of the long, so a value such as 1000000
            // needs 3 bytes after the tag, while any negative long needs 10.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(5, medalStartTime);
        }
        long medalEndTime = this.medalEndTime;
        if (medalEndTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(6, medalEndTime);
        }
        int medalPriorityLevel = this.medalPriorityLevel;
        if (medalPriorityLevel != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(7, medalPriorityLevel);
        }
        if (!Arrays.equals(this.medalDesc, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(8, this.medalDesc);
        }
        if (!Arrays.equals(this.medalUrl, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(9, this.medalUrl);
        }
        if (!Arrays.equals(this.medalFaceBigger, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(10, this.medalFaceBigger);
        }
        int medalVersion = this.medalVersion;
        if (medalVersion != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(11, medalVersion);
        }
        int medalIndex = this.medalIndex;
        if (medalIndex != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(12, medalIndex);
        }
        int medalLevel = this.medalLevel;
        if (medalLevel != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(13, medalLevel);
        }
        int medalPoint = this.medalPoint;
        if (medalPoint != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(14, medalPoint);
        }
        long createTime = this.createTime;
        if (createTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(15, createTime);
        }
        long updateTime = this.updateTime;
        if (updateTime != 0) {
            // Field numbers 16 and above need a two-byte tag, since the tag value 16 << 3 = 128 no
            // longer fits in one varint byte.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(16, updateTime);
        }
        int medalBg = this.medalBg;
        if (medalBg != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(17, medalBg);
        }
        int medalFrame = this.medalFrame;
        if (medalFrame != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(18, medalFrame);
        }
        if (!Arrays.equals(this.medalBgImg, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(19, this.medalBgImg);
        }
        long medalUid = this.medalUid;
        if (medalUid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(20, medalUid);
        }
        if (!this.userNick.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(21, this.userNick);
        }
        // The last field is folded into the return; an empty logoFullUrl adds nothing, otherwise
        // its size is the tag, a length prefix and its UTF-8 byte count.
        return !this.logoFullUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(22, this.logoFullUrl) : computeSerializedSize;
    }

    /**
     * Writes each non-default field in ascending field number, applying the same skip tests as
     * computeSerializedSize so the output length matches the computed size; mergeFrom accepts
     * fields in any order, but keeping this order keeps both methods aligned.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        int medalId = this.medalId;
        if (medalId != 0) {
            codedOutputByteBufferNano.writeUInt32(1, medalId);
        }
        byte[] medalName = this.medalName;
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        if (!Arrays.equals(medalName, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(2, this.medalName);
        }
        if (!Arrays.equals(this.medalFaceSmall, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(3, this.medalFaceSmall);
        }
        int medalType = this.medalType;
        if (medalType != 0) {
            codedOutputByteBufferNano.writeUInt32(4, medalType);
        }
        long medalStartTime = this.medalStartTime;
        if (medalStartTime != 0) {
            codedOutputByteBufferNano.writeUInt64(5, medalStartTime);
        }
        long medalEndTime = this.medalEndTime;
        if (medalEndTime != 0) {
            codedOutputByteBufferNano.writeUInt64(6, medalEndTime);
        }
        int medalPriorityLevel = this.medalPriorityLevel;
        if (medalPriorityLevel != 0) {
            codedOutputByteBufferNano.writeUInt32(7, medalPriorityLevel);
        }
        if (!Arrays.equals(this.medalDesc, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(8, this.medalDesc);
        }
        if (!Arrays.equals(this.medalUrl, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(9, this.medalUrl);
        }
        if (!Arrays.equals(this.medalFaceBigger, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(10, this.medalFaceBigger);
        }
        int medalVersion = this.medalVersion;
        if (medalVersion != 0) {
            codedOutputByteBufferNano.writeUInt32(11, medalVersion);
        }
        int medalIndex = this.medalIndex;
        if (medalIndex != 0) {
            codedOutputByteBufferNano.writeUInt32(12, medalIndex);
        }
        int medalLevel = this.medalLevel;
        if (medalLevel != 0) {
            codedOutputByteBufferNano.writeUInt32(13, medalLevel);
        }
        int medalPoint = this.medalPoint;
        if (medalPoint != 0) {
            codedOutputByteBufferNano.writeUInt32(14, medalPoint);
        }
        long createTime = this.createTime;
        if (createTime != 0) {
            codedOutputByteBufferNano.writeUInt64(15, createTime);
        }
        long updateTime = this.updateTime;
        if (updateTime != 0) {
            codedOutputByteBufferNano.writeUInt64(16, updateTime);
        }
        int medalBg = this.medalBg;
        if (medalBg != 0) {
            codedOutputByteBufferNano.writeUInt32(17, medalBg);
        }
        int medalFrame = this.medalFrame;
        if (medalFrame != 0) {
            codedOutputByteBufferNano.writeUInt32(18, medalFrame);
        }
        if (!Arrays.equals(this.medalBgImg, emptyBytes)) {
            codedOutputByteBufferNano.writeBytes(19, this.medalBgImg);
        }
        long medalUid = this.medalUid;
        if (medalUid != 0) {
            codedOutputByteBufferNano.writeUInt64(20, medalUid);
        }
        if (!this.userNick.equals("")) {
            codedOutputByteBufferNano.writeString(21, this.userNick);
        }
        if (!this.logoFullUrl.equals("")) {
            codedOutputByteBufferNano.writeString(22, this.logoFullUrl);
        }
        // Runs the base class's writeTo after the declared fields, so anything it emits comes
        // last.
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Unlike the byte[] overload, this reads from an already positioned stream and returns
     * whatever was merged when mergeFrom stops, without checking that the stream ended cleanly.
     */
    public static MedalInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new MedalInfo().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public MedalInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Reads one tag per pass; a field seen twice keeps only its last value, and a byte or
        // string field is replaced rather than appended.
        while (true) {
            // readTag returns 0 once the input is exhausted, which ends parsing through case 0.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Each case is fieldNumber << 3 | wireType: 8 is field 1 with wire type 0
                // (varint).
                case 8:
                    this.medalId = codedInputByteBufferNano.readUInt32();
                    break;
                // 18 = 2 << 3 | 2, field 2 with wire type 2 (length-delimited), the form used by
                // every bytes and string field here.
                case 18:
                    this.medalName = codedInputByteBufferNano.readBytes();
                    break;
                case 26:
                    this.medalFaceSmall = codedInputByteBufferNano.readBytes();
                    break;
                case 32:
                    this.medalType = codedInputByteBufferNano.readUInt32();
                    break;
                case 40:
                    this.medalStartTime = codedInputByteBufferNano.readUInt64();
                    break;
                case 48:
                    this.medalEndTime = codedInputByteBufferNano.readUInt64();
                    break;
                case 56:
                    this.medalPriorityLevel = codedInputByteBufferNano.readUInt32();
                    break;
                case 66:
                    this.medalDesc = codedInputByteBufferNano.readBytes();
                    break;
                case 74:
                    this.medalUrl = codedInputByteBufferNano.readBytes();
                    break;
                case 82:
                    this.medalFaceBigger = codedInputByteBufferNano.readBytes();
                    break;
                case 88:
                    this.medalVersion = codedInputByteBufferNano.readUInt32();
                    break;
                case 96:
                    this.medalIndex = codedInputByteBufferNano.readUInt32();
                    break;
                case 104:
                    this.medalLevel = codedInputByteBufferNano.readUInt32();
                    break;
                case 112:
                    this.medalPoint = codedInputByteBufferNano.readUInt32();
                    break;
                case 120:
                    this.createTime = codedInputByteBufferNano.readUInt64();
                    break;
                // 128 = 16 << 3 | 0, the first tag in this switch that takes two bytes on the
                // wire.
                case 128:
                    this.updateTime = codedInputByteBufferNano.readUInt64();
                    break;
                case 136:
                    this.medalBg = codedInputByteBufferNano.readUInt32();
                    break;
                case 144:
                    this.medalFrame = codedInputByteBufferNano.readUInt32();
                    break;
                case 154:
                    this.medalBgImg = codedInputByteBufferNano.readBytes();
                    break;
                case 160:
                    this.medalUid = codedInputByteBufferNano.readUInt64();
                    break;
                case 170:
                    this.userNick = codedInputByteBufferNano.readString();
                    break;
                // 178 = 22 << 3 | 2; readString decodes the length-prefixed bytes as UTF-8.
                case 178:
                    this.logoFullUrl = codedInputByteBufferNano.readString();
                    break;
                // Tags not listed, including a known field number with an unexpected wire type,
                // are skipped by parseUnknownField and not stored; it returns false on an
                // end-group tag, which stops parsing and returns what has been read so far.
                default:
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
