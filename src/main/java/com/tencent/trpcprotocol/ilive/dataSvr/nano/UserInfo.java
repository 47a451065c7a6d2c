/*
 * A protobuf-nano message that holds one user's profile, with numeric IDs, timestamps, mode flags,
 * strings and one float. Serialization follows proto3 rules: a field equal to its default (0, 0.0f
 * or "") is left out of the output. clear() sets those defaults and marks the cached size as
 * stale. writeTo and computeSerializedSize walk the same fields in the same order under the same
 * conditions, so the computed size matches the bytes written. mergeFrom reads tags until the input
 * ends, and both parseFrom overloads merge into a freshly cleared instance.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * All fields are public and mutable. Because default values are never written, a receiver cannot
 * tell a field set to 0 or "" from one that was never set.
 */
public final class UserInfo extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray(). It is volatile so that, once one
     * thread publishes it under the lock, other threads see the finished array.
     */
    private static volatile UserInfo[] _emptyArray;
    public int accountType;
    public int adolescentMode;
    public int anchorType;
    public long bindUid;
    public long brithTs;
    public long cancelAccountTs;
    public long createTime;
    public long experience;
    public long explicitId;
    public long fanQun;
    public int idVerifyTs;
    public long imsdkTinyid;
    public int initialClientType;
    public int level;
    public int parentalMode;
    public float percentage;
    public int phoneVerifyTs;
    public long roomId;
    public long subRoomId;
    public long tinyId;
    public long unionUid;
    public int userGender;
    public int userType;
    public String businessUid;
    public String accountId;
    public String userNick;
    public String signature;
    public String logoFullUrl;
    public String verifyPhone;
    public String wechatPub;
    public String residentCity;

    /**
     * Lazily builds the shared empty array using double-checked locking on the library-wide
     * InternalNano lock. Every call after the first returns the same instance without taking the
     * lock.
     */
    public static UserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // This second check is needed because another thread may have created the array
                // while this one waited for the lock.
                if (_emptyArray == null) {
                    _emptyArray = new UserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Decodes a complete serialized message held in a byte array. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserInfo(), data);
    }

    /**
     * Calling clear() here means every string field starts as "" rather than null. That matters
     * because writeTo and computeSerializedSize call equals("") on each string, which would throw
     * if one were null.
     */
    public UserInfo() {
        clear();
    }

    /**
     * Resets every field to the value that writeTo treats as absent and returns this, so calls can
     * be chained, for example new UserInfo().clear().mergeFrom(input).
     */
    public UserInfo clear() {
        this.createTime = 0;
        this.initialClientType = 0;
        this.businessUid = "";
        this.accountType = 0;
        this.accountId = "";
        this.tinyId = 0;
        this.userNick = "";
        this.explicitId = 0;
        this.signature = "";
        this.logoFullUrl = "";
        this.userGender = 0;
        this.brithTs = 0;
        this.userType = 0;
        this.idVerifyTs = 0;
        this.phoneVerifyTs = 0;
        this.imsdkTinyid = 0;
        this.parentalMode = 0;
        this.cancelAccountTs = 0;
        this.adolescentMode = 0;
        this.verifyPhone = "";
        this.bindUid = 0;
        this.anchorType = 0;
        this.percentage = 0.0f;
        this.unionUid = 0;
        this.experience = 0;
        this.level = 0;
        this.roomId = 0;
        this.subRoomId = 0;
        this.wechatPub = "";
        this.fanQun = 0;
        this.residentCity = "";
        // -1 tells MessageNano that no size has been computed yet. Any size cached before a reset
        // is discarded, so the next getSerializedSize recomputes it.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits the fields in ascending field-number order. Each one is skipped when it equals its
     * default, so a freshly cleared instance writes nothing beyond whatever the base class writes.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long createTime = this.createTime;
        if (createTime != 0) {
            // Field 1 with the varint wire type produces tag byte 8, which is the value that
            // mergeFrom matches in case 8.
            output.writeUInt64(1, createTime);
        }
        int initialClientType = this.initialClientType;
        if (initialClientType != 0) {
            output.writeUInt32(2, initialClientType);
        }
        // The string fields must not be null here, because equals is called on the field itself.
        if (!this.businessUid.equals("")) {
            output.writeString(3, this.businessUid);
        }
        int accountType = this.accountType;
        if (accountType != 0) {
            output.writeUInt32(4, accountType);
        }
        if (!this.accountId.equals("")) {
            output.writeString(5, this.accountId);
        }
        long tinyId = this.tinyId;
        if (tinyId != 0) {
            output.writeUInt64(6, tinyId);
        }
        if (!this.userNick.equals("")) {
            output.writeString(7, this.userNick);
        }
        long explicitId = this.explicitId;
        if (explicitId != 0) {
            output.writeUInt64(8, explicitId);
        }
        if (!this.signature.equals("")) {
            output.writeString(9, this.signature);
        }
        if (!this.logoFullUrl.equals("")) {
            output.writeString(10, this.logoFullUrl);
        }
        int userGender = this.userGender;
        if (userGender != 0) {
            output.writeUInt32(11, userGender);
        }
        long brithTs = this.brithTs;
        if (brithTs != 0) {
            output.writeUInt64(12, brithTs);
        }
        int userType = this.userType;
        if (userType != 0) {
            output.writeUInt32(13, userType);
        }
        // Numbering jumps from 13 to 15. No field 14 is written, and a tag for field 14 on input
        // falls to the default branch of mergeFrom.
        int idVerifyTs = this.idVerifyTs;
        if (idVerifyTs != 0) {
            output.writeUInt32(15, idVerifyTs);
        }
        int phoneVerifyTs = this.phoneVerifyTs;
        if (phoneVerifyTs != 0) {
            output.writeUInt32(16, phoneVerifyTs);
        }
        long imsdkTinyid = this.imsdkTinyid;
        if (imsdkTinyid != 0) {
            output.writeUInt64(17, imsdkTinyid);
        }
        int parentalMode = this.parentalMode;
        if (parentalMode != 0) {
            output.writeUInt32(18, parentalMode);
        }
        long cancelAccountTs = this.cancelAccountTs;
        if (cancelAccountTs != 0) {
            output.writeUInt64(19, cancelAccountTs);
        }
        int adolescentMode = this.adolescentMode;
        if (adolescentMode != 0) {
            output.writeUInt32(20, adolescentMode);
        }
        if (!this.verifyPhone.equals("")) {
            output.writeString(21, this.verifyPhone);
        }
        long bindUid = this.bindUid;
        if (bindUid != 0) {
            output.writeUInt64(22, bindUid);
        }
        int anchorType = this.anchorType;
        if (anchorType != 0) {
            // Field numbers of 16 and above need a two-byte tag. For example, 101 << 3 gives 808,
            // which takes two varint bytes.
            output.writeUInt32(101, anchorType);
        }
        // The comparison uses raw bit patterns rather than !=. As a result -0.0f (bits 0x80000000)
        // is still written, and so is NaN, whereas a plain numeric comparison would drop -0.0f as
        // equal to zero.
        if (Float.floatToIntBits(this.percentage) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(102, this.percentage);
        }
        long unionUid = this.unionUid;
        if (unionUid != 0) {
            output.writeUInt64(103, unionUid);
        }
        long experience = this.experience;
        if (experience != 0) {
            output.writeUInt64(201, experience);
        }
        int level = this.level;
        if (level != 0) {
            output.writeUInt32(202, level);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(203, roomId);
        }
        long subRoomId = this.subRoomId;
        if (subRoomId != 0) {
            output.writeUInt64(204, subRoomId);
        }
        if (!this.wechatPub.equals("")) {
            output.writeString(205, this.wechatPub);
        }
        long fanQun = this.fanQun;
        if (fanQun != 0) {
            output.writeUInt64(206, fanQun);
        }
        if (!this.residentCity.equals("")) {
            output.writeString(207, this.residentCity);
        }
        // Runs after all known fields, so whatever the base class emits follows them in the
        // output.
        super.writeTo(output);
    }

    /**
     * Must stay in step with writeTo. If a field is added to one method but not the other, or
     * added with a different skip condition, the cached size would no longer match the bytes
     * written.
     */
    public int computeSerializedSize() {
        // Starts from the base class's contribution, mirroring the super.writeTo call at the end
        // of writeTo.
        int size = super.computeSerializedSize();
        long createTime = this.createTime;
        if (createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, createTime);
        }
        int initialClientType = this.initialClientType;
        if (initialClientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, initialClientType);
        }
        if (!this.businessUid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.businessUid);
        }
        int accountType = this.accountType;
        if (accountType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, accountType);
        }
        if (!this.accountId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.accountId);
        }
        long tinyId = this.tinyId;
        if (tinyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, tinyId);
        }
        if (!this.userNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.userNick);
        }
        long explicitId = this.explicitId;
        if (explicitId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, explicitId);
        }
        if (!this.signature.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.signature);
        }
        if (!this.logoFullUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.logoFullUrl);
        }
        int userGender = this.userGender;
        if (userGender != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, userGender);
        }
        long brithTs = this.brithTs;
        if (brithTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, brithTs);
        }
        int userType = this.userType;
        if (userType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, userType);
        }
        int idVerifyTs = this.idVerifyTs;
        if (idVerifyTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, idVerifyTs);
        }
        int phoneVerifyTs = this.phoneVerifyTs;
        if (phoneVerifyTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(16, phoneVerifyTs);
        }
        long imsdkTinyid = this.imsdkTinyid;
        if (imsdkTinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(17, imsdkTinyid);
        }
        int parentalMode = this.parentalMode;
        if (parentalMode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(18, parentalMode);
        }
        long cancelAccountTs = this.cancelAccountTs;
        if (cancelAccountTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(19, cancelAccountTs);
        }
        int adolescentMode = this.adolescentMode;
        if (adolescentMode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, adolescentMode);
        }
        if (!this.verifyPhone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.verifyPhone);
        }
        long bindUid = this.bindUid;
        if (bindUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(22, bindUid);
        }
        int anchorType = this.anchorType;
        if (anchorType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(101, anchorType);
        }
        // This uses the same bit-pattern test as writeTo, so a -0.0f is counted here exactly when
        // it is written there. A written float always costs the tag plus 4 fixed bytes.
        if (Float.floatToIntBits(this.percentage) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(102, this.percentage);
        }
        long unionUid = this.unionUid;
        if (unionUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(103, unionUid);
        }
        long experience = this.experience;
        if (experience != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(201, experience);
        }
        int level = this.level;
        if (level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(202, level);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(203, roomId);
        }
        long subRoomId = this.subRoomId;
        if (subRoomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(204, subRoomId);
        }
        if (!this.wechatPub.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(205, this.wechatPub);
        }
        long fanQun = this.fanQun;
        if (fanQun != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(206, fanQun);
        }
        // The last string field is folded into the return and uses the same non-empty test as
        // writeTo.
        return !this.residentCity.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(207, this.residentCity) : size;
    }

    /**
     * Reads tags in a loop and overwrites each matching field. If a field repeats in the input,
     * its last value wins. Fields absent from the input keep their current values, so merging into
     * an instance that was not cleared mixes old and new data.
     */
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, which is the normal exit from the loop.
                case 0:
                    return this;
                // Each case value is (fieldNumber << 3) | wireType. For example, 8 is field 1 with
                // wire type 0 (varint).
                case 8:
                    this.createTime = input.readUInt64();
                    break;
                case 16:
                    this.initialClientType = input.readUInt32();
                    break;
                // 26 equals 3 << 3 | 2, which is field 3 with wire type 2, a length-delimited
                // UTF-8 string.
                case 26:
                    this.businessUid = input.readString();
                    break;
                case 32:
                    this.accountType = input.readUInt32();
                    break;
                case 42:
                    this.accountId = input.readString();
                    break;
                case 48:
                    this.tinyId = input.readUInt64();
                    break;
                case 58:
                    this.userNick = input.readString();
                    break;
                case 64:
                    this.explicitId = input.readUInt64();
                    break;
                case 74:
                    this.signature = input.readString();
                    break;
                case 82:
                    this.logoFullUrl = input.readString();
                    break;
                case 88:
                    this.userGender = input.readUInt32();
                    break;
                case 96:
                    this.brithTs = input.readUInt64();
                    break;
                case 104:
                    this.userType = input.readUInt32();
                    break;
                // 120 equals 15 << 3, the first field after the gap at 14.
                case 120:
                    this.idVerifyTs = input.readUInt32();
                    break;
                case 128:
                    this.phoneVerifyTs = input.readUInt32();
                    break;
                case 136:
                    this.imsdkTinyid = input.readUInt64();
                    break;
                case 144:
                    this.parentalMode = input.readUInt32();
                    break;
                case 152:
                    this.cancelAccountTs = input.readUInt64();
                    break;
                case 160:
                    this.adolescentMode = input.readUInt32();
                    break;
                case 170:
                    this.verifyPhone = input.readString();
                    break;
                case 176:
                    this.bindUid = input.readUInt64();
                    break;
                // 808 equals 101 << 3 | 0, the first two-byte tag.
                case 808:
                    this.anchorType = input.readUInt32();
                    break;
                // 821 equals 102 << 3 | 5, where wire type 5 is a fixed 32-bit value, so the float
                // is read as 4 little-endian bytes.
                case 821:
                    this.percentage = input.readFloat();
                    break;
                case 824:
                    this.unionUid = input.readUInt64();
                    break;
                // 1608 equals 201 << 3, starting the 2xx block of fields.
                case 1608:
                    this.experience = input.readUInt64();
                    break;
                case 1616:
                    this.level = input.readUInt32();
                    break;
                case 1624:
                    this.roomId = input.readUInt64();
                    break;
                case 1632:
                    this.subRoomId = input.readUInt64();
                    break;
                case 1642:
                    this.wechatPub = input.readString();
                    break;
                case 1648:
                    this.fanQun = input.readUInt64();
                    break;
                // 1658 equals 207 << 3 | 2, the highest tag this message reads.
                case 1658:
                    this.residentCity = input.readString();
                    break;
                // An unrecognised tag is skipped according to its wire type and its data is
                // dropped, so writeTo never emits it again. If parseUnknownField returns false,
                // reading stops and returns the partly filled message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Reads from an already-open coded stream into a fresh instance. Reading continues until the
     * stream ends or a tag stops mergeFrom.
     */
    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserInfo().mergeFrom(input);
    }
}
