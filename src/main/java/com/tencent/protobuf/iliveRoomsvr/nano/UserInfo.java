/*
 * Describes one user: numeric identifiers, profile strings, client types, an entry time value and
 * a raw byte field. It converts them to and from protocol buffer wire format with the nano
 * runtime. UserList holds these as its repeated entries and writes each as a nested message, so
 * the size computed here also becomes each entry's length prefix there. writeTo and
 * computeSerializedSize test the same fields in the same order, and parseFrom starts from a
 * cleared instance that mergeFrom fills as tags arrive. Default values are left out of the output,
 * and field number 10 is not used.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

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
     * Used by UserList.clear as the default for its entry array; created once under the nano
     * lazy-init lock.
     */
    private static volatile UserInfo[] _emptyArray;
    public String businessData;
    public String businessUid;
    public int clientType;
    /**
     * 64-bit unsigned value held in a long; this class applies no unit or clock to it.
     */
    public long enterTime;
    public String faceUrl;
    public int initialClientType;
    /**
     * Raw bytes compared by content, so any zero-length array is treated as empty and not written.
     */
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
     * Restores defaults (zero numbers, empty strings, the shared empty byte array), after which
     * writeTo outputs none of the known fields.
     */
    public UserInfo clear() {
        this.uin = 0;
        this.faceUrl = "";
        this.version = 0;
        this.tinyid = 0;
        this.clientType = 0;
        this.nickName = "";
        this.enterTime = 0;
        this.businessData = "";
        this.logoFullUrl = WireFormatNano.EMPTY_BYTES;
        this.initialClientType = 0;
        this.businessUid = "";
        // -1 marks the cached size as stale so it is recomputed.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in ascending field-number order, 1 to 12 without 10; each one is skipped
        // while it holds its default.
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
        if (!this.businessData.equals("")) {
            output.writeString(8, this.businessData);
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

    public int computeSerializedSize() {
        // Must follow writeTo exactly, because UserList uses this total as the nested length
        // prefix for each entry.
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
        if (!this.businessData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.businessData);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.logoFullUrl);
        }
        if (this.initialClientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.initialClientType);
        }
        if (!this.businessUid.equals("")) {
            // The final field returns directly; otherwise the running total is returned below.
            return size + CodedOutputByteBufferNano.computeStringSize(12, this.businessUid);
        }
        return size;
    }

    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 88 is field 11 varint (11<<3|0) and 98 is field 12 length-delimited (12<<3|2); 0
            // means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Each case overwrites its field, so on a reused object any value missing from
                    // the input stays as it was; call clear first to decode into a clean object.
                    this.uin = input.readUInt64();
                    continue;
                case 18:
                    this.faceUrl = input.readString();
                    continue;
                case 24:
                    this.version = input.readUInt32();
                    continue;
                case 32:
                    this.tinyid = input.readUInt64();
                    continue;
                case 40:
                    this.clientType = input.readUInt32();
                    continue;
                case 50:
                    this.nickName = input.readString();
                    continue;
                case 56:
                    this.enterTime = input.readUInt64();
                    continue;
                case 66:
                    this.businessData = input.readString();
                    continue;
                case 74:
                    this.logoFullUrl = input.readBytes();
                    continue;
                case 88:
                    this.initialClientType = input.readUInt32();
                    continue;
                case 98:
                    this.businessUid = input.readString();
                    continue;
                default:
                    // Unknown fields are skipped; a false result ends parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
