/*
 * Holds a user profile: a 64-bit uin, a byte-array nickname, head image URLs and signature,
 * unsigned 32-bit sex and flag values, and a 64-bit logo timestamp. clear() sets numbers to zero
 * and byte fields to WireFormatNano.EMPTY_BYTES. computeSerializedSize() and writeTo() emit only
 * non-default fields, in ascending field order. mergeFrom() dispatches on the tag in a switch,
 * overwriting a field when it repeats and skipping unknown ones.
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

public final class UserInfo extends MessageNano {
    private static volatile UserInfo[] _emptyArray;
    /**
     * Text-like fields are kept as raw bytes; this class does no character decoding.
     */
    public byte[] fullHeadUrl;
    public byte[] headUrl;
    /**
     * The flag fields are read and written as uint32. The class treats only zero as unset and
     * gives no other value special meaning.
     */
    public int isFan;
    public int isListened;
    public int isSubscribe;
    public long logoTimestamp;
    public byte[] nickName;
    public int sex;
    public byte[] signName;
    public long uin;

    public static UserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserInfo() {
        clear();
    }

    public UserInfo clear() {
        this.uin = 0;
        this.nickName = WireFormatNano.EMPTY_BYTES;
        this.headUrl = WireFormatNano.EMPTY_BYTES;
        this.sex = 0;
        this.signName = WireFormatNano.EMPTY_BYTES;
        this.logoTimestamp = 0;
        this.isListened = 0;
        this.isFan = 0;
        this.isSubscribe = 0;
        this.fullHeadUrl = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as stale after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        // Arrays.equals compares contents, so a zero-length array built elsewhere is also treated
        // as unset and skipped.
        if (!Arrays.equals(this.nickName, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.nickName);
        }
        if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.headUrl);
        }
        if (this.sex != 0) {
            // uint32 stored in a Java int: a negative value is written as its unsigned 32-bit
            // pattern, which takes 5 varint bytes plus one tag byte.
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.sex);
        }
        if (!Arrays.equals(this.signName, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.signName);
        }
        if (this.logoTimestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.logoTimestamp);
        }
        if (this.isListened != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.isListened);
        }
        if (this.isFan != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.isFan);
        }
        if (this.isSubscribe != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, this.isSubscribe);
        }
        if (!Arrays.equals(this.fullHeadUrl, WireFormatNano.EMPTY_BYTES)) {
            // Field 11's tag is 11 << 3 | 2 = 90, which still fits in one byte because it is below
            // 128.
            return size + CodedOutputByteBufferNano.computeBytesSize(11, this.fullHeadUrl);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uin != 0) {
            output.writeUInt64(1, this.uin);
        }
        if (!Arrays.equals(this.nickName, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.nickName);
        }
        if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.headUrl);
        }
        if (this.sex != 0) {
            output.writeUInt32(4, this.sex);
        }
        if (!Arrays.equals(this.signName, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, this.signName);
        }
        if (this.logoTimestamp != 0) {
            output.writeUInt64(6, this.logoTimestamp);
        }
        if (this.isListened != 0) {
            output.writeUInt32(7, this.isListened);
        }
        if (this.isFan != 0) {
            output.writeUInt32(8, this.isFan);
        }
        if (this.isSubscribe != 0) {
            output.writeUInt32(9, this.isSubscribe);
        }
        // Mirrors the last size check, so the written bytes match the computed size.
        if (!Arrays.equals(this.fullHeadUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(11, this.fullHeadUrl);
        }
        super.writeTo(output);
    }

    @Override
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each case label is a full tag: the field number shifted left by 3, with the wire
            // type in the low bits. For example, 32 is field 4 varint and 42 is field 5
            // length-delimited.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uin = input.readUInt64();
                    break;
                case 18:
                    this.nickName = input.readBytes();
                    break;
                case 26:
                    this.headUrl = input.readBytes();
                    break;
                case 32:
                    this.sex = input.readUInt32();
                    break;
                case 42:
                    this.signName = input.readBytes();
                    break;
                case 48:
                    this.logoTimestamp = input.readUInt64();
                    break;
                case 56:
                    this.isListened = input.readUInt32();
                    break;
                case 64:
                    this.isFan = input.readUInt32();
                    break;
                case 72:
                    this.isSubscribe = input.readUInt32();
                    break;
                // 90 is field 11, length-delimited, matching the number used in writeTo.
                case 90:
                    this.fullHeadUrl = input.readBytes();
                    break;
                default:
                    // Unknown tags are skipped; a false skip result ends parsing and returns the
                    // fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a new profile; malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserInfo(), data);
    }

    /**
     * Reads until tag 0, so the input must end, or be limited, where this message ends.
     */
    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserInfo().mergeFrom(input);
    }
}
