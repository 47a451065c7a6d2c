/*
 * A medal record with scalar and byte-string fields numbered 1 to 16, plus a repeated list of
 * MedalInfo messages under field 17, encoded with the protobuf nano runtime. clear(), which the
 * constructor calls, zeroes the numbers, points the byte fields at the shared empty byte array and
 * points the list at the shared empty MedalInfo array. writeTo emits fields 1 to 17 in number
 * order. computeSerializedSize must mirror its skip rules so the runtime's cached size matches the
 * output. mergeFrom dispatches on each tag, overwriting scalars and appending list entries.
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

public final class MedalExtraInfo extends MessageNano {
    private static volatile MedalExtraInfo[] _emptyArray;
    public long createTime;
    /**
     * Byte fields hold raw bytes as read from the wire; no character decoding happens here, and an
     * empty array counts as unset.
     */
    public byte[] medalDesc;
    public long medalEndTime;
    public byte[] medalFaceBigger;
    public byte[] medalFaceSmall;
    public int medalId;
    public int medalIndex;
    public MedalInfo[] medalInfoList;
    public int medalLevel;
    public byte[] medalName;
    public int medalPoint;
    public int medalPriorityLevel;
    public long medalStartTime;
    public int medalType;
    public byte[] medalUrl;
    public int medalVersion;
    public long updateTime;

    public static MedalExtraInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MedalExtraInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public MedalExtraInfo() {
        clear();
    }

    public MedalExtraInfo clear() {
        this.medalId = 0;
        // Byte fields share WireFormatNano.EMPTY_BYTES rather than fresh arrays. writeTo and
        // computeSerializedSize compare against it by content with Arrays.equals, so any
        // zero-length array is also treated as unset.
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
        this.medalInfoList = MedalInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.medalId != 0) {
            output.writeUInt32(1, this.medalId);
        }
        // Byte fields are written only when non-empty; writeBytes puts a length prefix before the
        // raw bytes.
        if (!Arrays.equals(this.medalName, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.medalName);
        }
        if (!Arrays.equals(this.medalFaceSmall, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.medalFaceSmall);
        }
        if (this.medalType != 0) {
            output.writeUInt32(4, this.medalType);
        }
        // Time fields are longs written as unsigned 64-bit varints: a negative value takes the
        // maximum ten bytes, and zero is not written at all.
        if (this.medalStartTime != 0) {
            output.writeUInt64(5, this.medalStartTime);
        }
        if (this.medalEndTime != 0) {
            output.writeUInt64(6, this.medalEndTime);
        }
        if (this.medalPriorityLevel != 0) {
            output.writeUInt32(7, this.medalPriorityLevel);
        }
        if (!Arrays.equals(this.medalDesc, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.medalDesc);
        }
        if (!Arrays.equals(this.medalUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.medalUrl);
        }
        if (!Arrays.equals(this.medalFaceBigger, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.medalFaceBigger);
        }
        if (this.medalVersion != 0) {
            output.writeUInt32(11, this.medalVersion);
        }
        if (this.medalIndex != 0) {
            output.writeUInt32(12, this.medalIndex);
        }
        if (this.medalLevel != 0) {
            output.writeUInt32(13, this.medalLevel);
        }
        if (this.medalPoint != 0) {
            output.writeUInt32(14, this.medalPoint);
        }
        if (this.createTime != 0) {
            output.writeUInt64(15, this.createTime);
        }
        if (this.updateTime != 0) {
            output.writeUInt64(16, this.updateTime);
        }
        // Each non-null list entry becomes a separate field-17 message; a null or empty list
        // writes nothing.
        if (this.medalInfoList != null && this.medalInfoList.length > 0) {
            for (int i = 0; i < this.medalInfoList.length; i++) {
                MedalInfo element = this.medalInfoList[i];
                if (element != null) {
                    output.writeMessage(17, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Mirrors writeTo field by field; a field added to one method must be added to the other,
        // or the size the runtime relies on will not match the bytes written.
        int size = super.computeSerializedSize();
        if (this.medalId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.medalId);
        }
        if (!Arrays.equals(this.medalName, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.medalName);
        }
        if (!Arrays.equals(this.medalFaceSmall, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.medalFaceSmall);
        }
        if (this.medalType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.medalType);
        }
        if (this.medalStartTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.medalStartTime);
        }
        if (this.medalEndTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.medalEndTime);
        }
        if (this.medalPriorityLevel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.medalPriorityLevel);
        }
        if (!Arrays.equals(this.medalDesc, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.medalDesc);
        }
        if (!Arrays.equals(this.medalUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.medalUrl);
        }
        if (!Arrays.equals(this.medalFaceBigger, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.medalFaceBigger);
        }
        if (this.medalVersion != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.medalVersion);
        }
        if (this.medalIndex != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.medalIndex);
        }
        if (this.medalLevel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.medalLevel);
        }
        if (this.medalPoint != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, this.medalPoint);
        }
        if (this.createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(15, this.createTime);
        }
        if (this.updateTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(16, this.updateTime);
        }
        // The early return covers a null or empty list; otherwise only non-null entries add to the
        // total.
        if (this.medalInfoList == null || this.medalInfoList.length <= 0) {
            return size;
        }
        for (int i = 0; i < this.medalInfoList.length; i++) {
            MedalInfo element = this.medalInfoList[i];
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, element);
            }
        }
        return size;
    }

    @Override
    public MedalExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are number*8+wire type: varint fields use type 0 (8 for field 1, 128 for field
            // 16) and byte fields use type 2 (18 for field 2, 82 for field 10).
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.medalId = input.readUInt32();
            } else if (tag == 18) {
                // A later occurrence of a scalar or byte field replaces the earlier value; only
                // the list accumulates.
                this.medalName = input.readBytes();
            } else if (tag == 26) {
                this.medalFaceSmall = input.readBytes();
            } else if (tag == 32) {
                this.medalType = input.readUInt32();
            } else if (tag == 40) {
                this.medalStartTime = input.readUInt64();
            } else if (tag == 48) {
                this.medalEndTime = input.readUInt64();
            } else if (tag == 56) {
                this.medalPriorityLevel = input.readUInt32();
            } else if (tag == 66) {
                this.medalDesc = input.readBytes();
            } else if (tag == 74) {
                this.medalUrl = input.readBytes();
            } else if (tag == 82) {
                this.medalFaceBigger = input.readBytes();
            } else if (tag == 88) {
                this.medalVersion = input.readUInt32();
            } else if (tag == 96) {
                this.medalIndex = input.readUInt32();
            } else if (tag == 104) {
                this.medalLevel = input.readUInt32();
            } else if (tag == 112) {
                this.medalPoint = input.readUInt32();
            } else if (tag == 120) {
                this.createTime = input.readUInt64();
            } else if (tag == 128) {
                this.updateTime = input.readUInt64();
            } else if (tag == 138) {
                // Tag 138 is field 17, length-delimited (17*8+2). The count of consecutive
                // field-17 tags sets how many slots are added after the existing entries: 1
                // existing entry and 2 on the wire give a 3-slot array.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                int i = this.medalInfoList == null ? 0 : this.medalInfoList.length;
                MedalInfo[] newArray = new MedalInfo[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.medalInfoList, 0, newArray, 0, i);
                }
                // The loop fills every slot but the last, calling readTag after each to consume
                // the next field-17 tag. In the example it fills index 1 only. Index 2 is read
                // below without consuming the following tag, which the outer loop then reads.
                while (true) {
                    int i2 = i;
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    newArray[i2] = new MedalInfo();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                    i = i2 + 1;
                }
                newArray[newArray.length - 1] = new MedalInfo();
                input.readMessage(newArray[newArray.length - 1]);
                this.medalInfoList = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * The byte-array form parses a complete buffer into a new instance; the stream form reads from
     * the input's current position until tag 0 or a stopping unknown field.
     */
    public static MedalExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MedalExtraInfo(), data);
    }

    public static MedalExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MedalExtraInfo().mergeFrom(input);
    }
}
