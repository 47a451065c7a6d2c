/*
 * Encodes and decodes a protocol buffer nano message with eleven fields, numbered 1 to 9, 11 and
 * 12. It follows the same cycle as its sibling messages: clear() sets defaults,
 * computeSerializedSize() and writeTo() emit only non-default fields, and mergeFrom() maps wire
 * tags back to fields. PushUserEnterRoom holds one instance as field 1, and UserList holds an
 * array as its repeated field 2.
 */
package com.tencent.protobuf.newRoomsvrPushmsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class UserInfo extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray(); UserList.clear() uses it as the default
     * for its element array.
     */
    private static volatile UserInfo[] _emptyArray;
    public byte[] businessData;
    public String businessUid;
    public int clientType;
    public long enterTime;
    public String faceUrl;
    public int initialClientType;
    public byte[] logoFullUrl;
    public String nickName;
    public long tinyid;
    public long uin;
    public int version;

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

    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserInfo(), data);
    }

    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserInfo().mergeFrom(input);
    }

    public UserInfo() {
        clear();
    }

    /**
     * Strings reset to "" and byte arrays to the shared empty constant rather than null, because
     * the size and write methods call equals and Arrays.equals on them. cachedSize -1 forces the
     * next size query to recompute.
     */
    public UserInfo clear() {
        this.uin = 0;
        this.faceUrl = "";
        this.version = 0;
        this.tinyid = 0;
        this.clientType = 0;
        this.nickName = "";
        this.enterTime = 0;
        this.businessData = WireFormatNano.EMPTY_BYTES;
        this.logoFullUrl = WireFormatNano.EMPTY_BYTES;
        this.initialClientType = 0;
        this.businessUid = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Each non-default field adds tag size plus value size; e.g. nickName "abc" as field 6 adds 1
     * tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all. The conditions here must mirror writeTo
     * exactly.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        if (!this.faceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.faceUrl);
        }
        if (this.version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.version);
        }
        if (this.tinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.tinyid);
        }
        if (this.clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.clientType);
        }
        if (!this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.nickName);
        }
        if (this.enterTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, this.enterTime);
        }
        if (!Arrays.equals(this.businessData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.businessData);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.logoFullUrl);
        }
        // Numbering jumps from 9 to 11: nothing is encoded as field 10, and an incoming field 10
        // falls to the default branch of mergeFrom.
        if (this.initialClientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.initialClientType);
        }
        // faceUrl, nickName and businessUid must be non-null, because equals is called on each of
        // them here and in writeTo.
        if (this.businessUid.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(12, this.businessUid);
    }

    /**
     * Emits fields in ascending number order and skips defaults, so a cleared UserInfo writes no
     * field bytes of its own.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uin != 0) {
            output.writeUInt64(1, this.uin);
        }
        if (!this.faceUrl.equals("")) {
            output.writeString(2, this.faceUrl);
        }
        if (this.version != 0) {
            output.writeUInt32(3, this.version);
        }
        if (this.tinyid != 0) {
            output.writeUInt64(4, this.tinyid);
        }
        if (this.clientType != 0) {
            output.writeUInt32(5, this.clientType);
        }
        if (!this.nickName.equals("")) {
            output.writeString(6, this.nickName);
        }
        if (this.enterTime != 0) {
            output.writeUInt64(7, this.enterTime);
        }
        if (!Arrays.equals(this.businessData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.businessData);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.logoFullUrl);
        }
        if (this.initialClientType != 0) {
            output.writeUInt32(11, this.initialClientType);
        }
        if (!this.businessUid.equals("")) {
            output.writeString(12, this.businessUid);
        }
        super.writeTo(output);
    }

    /**
     * Tags combine field number and wire type, e.g. 50 = (6 << 3) | 2 for the length-delimited
     * nickName, and 56 = (7 << 3) | 0 for the varint enterTime. Absent fields keep their prior
     * values.
     */
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uin = input.readUInt64();
                    break;
                case 18:
                    this.faceUrl = input.readString();
                    break;
                case 24:
                    this.version = input.readUInt32();
                    break;
                case 32:
                    this.tinyid = input.readUInt64();
                    break;
                case 40:
                    this.clientType = input.readUInt32();
                    break;
                case 50:
                    this.nickName = input.readString();
                    break;
                case 56:
                    this.enterTime = input.readUInt64();
                    break;
                case 66:
                    // readBytes supplies a new array that replaces the old reference, so a later
                    // occurrence of field 8 or 9 wins.
                    this.businessData = input.readBytes();
                    break;
                case 74:
                    this.logoFullUrl = input.readBytes();
                    break;
                case 88:
                    this.initialClientType = input.readUInt32();
                    break;
                case 98:
                    this.businessUid = input.readString();
                    break;
                // Unknown tags are skipped; a false result from parseUnknownField (an end-group
                // tag) ends this message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }
}
