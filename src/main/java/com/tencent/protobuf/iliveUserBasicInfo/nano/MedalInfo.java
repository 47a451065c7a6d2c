/*
 * Holds one medal record as public fields and converts it to and from the protobuf binary wire
 * format through the nano runtime. computeSerializedSize and writeTo walk the fields in the same
 * field-number order and skip the same defaults: zero numbers, zero-length byte arrays and empty
 * strings. Because both skip the same fields, the counted size matches the bytes written.
 * mergeFrom reads tagged fields back into the same instance, and both parseFrom helpers merge into
 * a new instance that the constructor has already cleared. clear resets every field and marks the
 * cached size stale.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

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
     * Created lazily and returned by emptyArray; volatile so that the unlocked first null check
     * sees a fully published array.
     */
    private static volatile MedalInfo[] _emptyArray;
    /**
     * Numeric fields are plain Java ints and longs, but the uint32/uint64 encoders treat them as
     * unsigned bit patterns, so -1 in an int field becomes a 5-byte varint and in a long field a
     * 10-byte one.
     */
    public long createTime;
    public String logoFullUrl;
    public int medalBg;
    /**
     * Byte fields are kept as raw bytes and never decoded to text here; a zero-length array counts
     * as unset.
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
    /**
     * The string fields must not be null, because computeSerializedSize and writeTo call equals on
     * them directly; clear sets them to "".
     */
    public String userNick;

    public MedalInfo() {
        // Starts every field at its default, so a new instance serializes to zero bytes.
        clear();
    }

    /**
     * Hands out one shared zero-length array, created at most once under the nano runtime's common
     * lazy-init lock; the second null check inside the lock stops two racing threads from each
     * creating one.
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

    public static MedalInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Wraps data in a coded input and merges it into a fresh instance; malformed or truncated
        // bytes surface as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new MedalInfo(), data);
    }

    public MedalInfo clear() {
        this.medalId = 0;
        // One shared empty array is assigned to every byte field; serialization compares by
        // content, so any zero-length array is treated the same as this one.
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        this.medalName = emptyBytes;
        this.medalFaceSmall = emptyBytes;
        this.medalType = 0;
        this.medalStartTime = 0;
        this.medalEndTime = 0;
        this.medalPriorityLevel = 0;
        this.medalDesc = emptyBytes;
        this.medalUrl = emptyBytes;
        this.medalFaceBigger = emptyBytes;
        this.medalVersion = 0;
        this.medalIndex = 0;
        this.medalLevel = 0;
        this.medalPoint = 0;
        this.createTime = 0;
        this.updateTime = 0;
        this.medalBg = 0;
        this.medalFrame = 0;
        this.medalBgImg = emptyBytes;
        this.medalUid = 0;
        this.userNick = "";
        this.logoFullUrl = "";
        // -1 marks the size as not yet computed, so the next size request recomputes it instead of
        // reusing a figure from before the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // Starts from the base class's part and adds tag plus payload bytes for each non-default
        // field. For example, medalId = 300 adds 3 bytes (1 tag byte for field 1, 2 varint bytes
        // for 300), and a 5-byte medalName adds 7 (1 tag, 1 length, 5 data).
        int computeSerializedSize = super.computeSerializedSize();
        int medalId = this.medalId;
        if (medalId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, medalId);
        }
        // Arrays.equals compares contents, so a freshly allocated zero-length array is skipped
        // just like WireFormatNano.EMPTY_BYTES; a null array would not match and would fail in
        // computeBytesSize.
        if (!Arrays.equals(this.medalName, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(2, this.medalName);
        }
        byte[] medalFaceSmall = this.medalFaceSmall;
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        if (!Arrays.equals(medalFaceSmall, emptyBytes)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.medalFaceSmall);
        }
        int medalType = this.medalType;
        if (medalType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, medalType);
        }
        long medalStartTime = this.medalStartTime;
        if (medalStartTime != 0) {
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
            // Fields 16 and up need a two-byte tag, because the tag value (16 * 8 = 128 and
            // higher) no longer fits in one varint byte.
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
        if (!Arrays.equals(this.medalBgImg, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(19, this.medalBgImg);
        }
        long medalUid = this.medalUid;
        if (medalUid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(20, medalUid);
        }
        if (!this.userNick.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(21, this.userNick);
        }
        // The last field is folded into the return; an empty logoFullUrl leaves the total
        // unchanged.
        return !this.logoFullUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(22, this.logoFullUrl) : computeSerializedSize;
    }

    /**
     * Must emit exactly the fields computeSerializedSize counted, in the same order, because
     * MessageNano.toByteArray sizes its output array from that figure.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int medalId = this.medalId;
        if (medalId != 0) {
            output.writeUInt32(1, medalId);
        }
        if (!Arrays.equals(this.medalName, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.medalName);
        }
        byte[] medalFaceSmall = this.medalFaceSmall;
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        if (!Arrays.equals(medalFaceSmall, emptyBytes)) {
            output.writeBytes(3, this.medalFaceSmall);
        }
        int medalType = this.medalType;
        if (medalType != 0) {
            output.writeUInt32(4, medalType);
        }
        long medalStartTime = this.medalStartTime;
        if (medalStartTime != 0) {
            output.writeUInt64(5, medalStartTime);
        }
        long medalEndTime = this.medalEndTime;
        if (medalEndTime != 0) {
            output.writeUInt64(6, medalEndTime);
        }
        int medalPriorityLevel = this.medalPriorityLevel;
        if (medalPriorityLevel != 0) {
            output.writeUInt32(7, medalPriorityLevel);
        }
        if (!Arrays.equals(this.medalDesc, emptyBytes)) {
            output.writeBytes(8, this.medalDesc);
        }
        if (!Arrays.equals(this.medalUrl, emptyBytes)) {
            output.writeBytes(9, this.medalUrl);
        }
        if (!Arrays.equals(this.medalFaceBigger, emptyBytes)) {
            output.writeBytes(10, this.medalFaceBigger);
        }
        int medalVersion = this.medalVersion;
        if (medalVersion != 0) {
            output.writeUInt32(11, medalVersion);
        }
        int medalIndex = this.medalIndex;
        if (medalIndex != 0) {
            output.writeUInt32(12, medalIndex);
        }
        int medalLevel = this.medalLevel;
        if (medalLevel != 0) {
            output.writeUInt32(13, medalLevel);
        }
        int medalPoint = this.medalPoint;
        if (medalPoint != 0) {
            output.writeUInt32(14, medalPoint);
        }
        long createTime = this.createTime;
        if (createTime != 0) {
            output.writeUInt64(15, createTime);
        }
        long updateTime = this.updateTime;
        if (updateTime != 0) {
            output.writeUInt64(16, updateTime);
        }
        int medalBg = this.medalBg;
        if (medalBg != 0) {
            output.writeUInt32(17, medalBg);
        }
        int medalFrame = this.medalFrame;
        if (medalFrame != 0) {
            output.writeUInt32(18, medalFrame);
        }
        if (!Arrays.equals(this.medalBgImg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(19, this.medalBgImg);
        }
        long medalUid = this.medalUid;
        if (medalUid != 0) {
            output.writeUInt64(20, medalUid);
        }
        if (!this.userNick.equals("")) {
            output.writeString(21, this.userNick);
        }
        if (!this.logoFullUrl.equals("")) {
            output.writeString(22, this.logoFullUrl);
        }
        // The base writeTo runs last; tags skipped in mergeFrom are not stored by this class, so
        // they are not written back out.
        super.writeTo(output);
    }

    public static MedalInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until end of input or an end-group tag.
        return new MedalInfo().mergeFrom(input);
    }

    /**
     * Overwrites only the fields whose tags appear, so absent fields keep their current values,
     * and a repeated tag keeps the last value read. Each case label is field number * 8 + wire
     * type: varints use type 0 (medalId: 1 * 8 = 8) and bytes or strings use type 2 (medalName: 2
     * * 8 + 2 = 18).
     */
    public MedalInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is exhausted, which ends a top-level message.
                case 0:
                    return this;
                case 8:
                    this.medalId = input.readUInt32();
                    break;
                case 18:
                    this.medalName = input.readBytes();
                    break;
                case 26:
                    this.medalFaceSmall = input.readBytes();
                    break;
                case 32:
                    this.medalType = input.readUInt32();
                    break;
                case 40:
                    this.medalStartTime = input.readUInt64();
                    break;
                case 48:
                    this.medalEndTime = input.readUInt64();
                    break;
                case 56:
                    this.medalPriorityLevel = input.readUInt32();
                    break;
                case 66:
                    this.medalDesc = input.readBytes();
                    break;
                case 74:
                    this.medalUrl = input.readBytes();
                    break;
                case 82:
                    this.medalFaceBigger = input.readBytes();
                    break;
                case 88:
                    this.medalVersion = input.readUInt32();
                    break;
                case 96:
                    this.medalIndex = input.readUInt32();
                    break;
                case 104:
                    this.medalLevel = input.readUInt32();
                    break;
                case 112:
                    this.medalPoint = input.readUInt32();
                    break;
                case 120:
                    this.createTime = input.readUInt64();
                    break;
                // Field 16 as a varint: 16 * 8 = 128, the first tag needing two bytes.
                case 128:
                    this.updateTime = input.readUInt64();
                    break;
                case 136:
                    this.medalBg = input.readUInt32();
                    break;
                case 144:
                    this.medalFrame = input.readUInt32();
                    break;
                case 154:
                    this.medalBgImg = input.readBytes();
                    break;
                case 160:
                    this.medalUid = input.readUInt64();
                    break;
                // 21 * 8 + 2 = 170: a length-delimited field, which readString decodes as UTF-8.
                case 170:
                    this.userNick = input.readString();
                    break;
                case 178:
                    this.logoFullUrl = input.readString();
                    break;
                default:
                    // Unrecognised tags are skipped and discarded; parseUnknownField returns false
                    // on an end-group tag, which stops parsing and keeps what has been read so
                    // far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
