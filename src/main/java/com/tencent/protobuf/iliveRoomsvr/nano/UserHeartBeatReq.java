/*
 * Carries a heartbeat request about a user in a sub-room: identifiers, profile strings, a flag, a
 * raw byte field and a room type. It encodes and decodes them in protocol buffer wire format
 * through the nano runtime. writeTo and computeSerializedSize check the same conditions in the
 * same order, so the size the runtime predicts equals the bytes written. parseFrom builds a
 * cleared instance and fills it through mergeFrom. Empty strings, a false flag, zero numbers and
 * an empty byte array are all left out of the output, and field numbers 2 and 8 do not appear.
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

public final class UserHeartBeatReq extends MessageNano {
    /**
     * Shared zero-length array, built lazily by emptyArray under the nano lazy-init lock.
     */
    private static volatile UserHeartBeatReq[] _emptyArray;
    public String faceUrl;
    public boolean isMaster;
    /**
     * Raw bytes rather than a String; compared by content with Arrays.equals, so any zero-length
     * array counts as empty and is not written.
     */
    public byte[] logoFullUrl;
    public String machineCode;
    public String nickname;
    public int roomType;
    public long subRoomid;
    public long tinyid;

    public static UserHeartBeatReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserHeartBeatReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserHeartBeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserHeartBeatReq(), data);
    }

    public static UserHeartBeatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserHeartBeatReq().mergeFrom(input);
    }

    public UserHeartBeatReq() {
        clear();
    }

    public UserHeartBeatReq clear() {
        this.subRoomid = 0;
        // Strings start as empty rather than null; writeTo and computeSerializedSize call equals
        // on them, so they must stay non-null whenever the message is serialized.
        this.machineCode = "";
        this.tinyid = 0;
        this.isMaster = false;
        this.faceUrl = "";
        this.nickname = "";
        this.logoFullUrl = WireFormatNano.EMPTY_BYTES;
        this.roomType = 0;
        // -1 means no cached size, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        // Field 3 is length-delimited: the string is written UTF-8 encoded with its byte length in
        // front.
        if (!this.machineCode.equals("")) {
            output.writeString(3, this.machineCode);
        }
        if (this.tinyid != 0) {
            output.writeUInt64(4, this.tinyid);
        }
        // A bool is written only when true, so false and absent decode the same.
        if (this.isMaster) {
            output.writeBool(5, this.isMaster);
        }
        if (!this.faceUrl.equals("")) {
            output.writeString(6, this.faceUrl);
        }
        if (!this.nickname.equals("")) {
            output.writeString(7, this.nickname);
        }
        // Content comparison, so a fresh zero-length array is skipped just like the shared empty
        // constant.
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.logoFullUrl);
        }
        if (this.roomType != 0) {
            output.writeUInt32(10, this.roomType);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        // Mirrors writeTo condition by condition; a field added to one method must be added to the
        // other, or the length prefix used when this message is nested will not match its bytes.
        int size = super.computeSerializedSize();
        if (this.subRoomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        if (!this.machineCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.machineCode);
        }
        if (this.tinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.tinyid);
        }
        if (this.isMaster) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.isMaster);
        }
        if (!this.faceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.faceUrl);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.nickname);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.logoFullUrl);
        }
        if (this.roomType != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(10, this.roomType);
        }
        return size;
    }

    public UserHeartBeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Length-delimited tags end in wire type 2: 26 is 3<<3|2, 50 is 6<<3|2 and 74 is
            // 9<<3|2; varint tags end in 0, such as 80 for field 10.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Each case overwrites its field; fields not in the input keep their current
                    // values.
                    this.subRoomid = input.readUInt64();
                    continue;
                case 26:
                    this.machineCode = input.readString();
                    continue;
                case 32:
                    this.tinyid = input.readUInt64();
                    continue;
                case 40:
                    this.isMaster = input.readBool();
                    continue;
                case 50:
                    this.faceUrl = input.readString();
                    continue;
                case 58:
                    this.nickname = input.readString();
                    continue;
                case 74:
                    this.logoFullUrl = input.readBytes();
                    continue;
                case 80:
                    this.roomType = input.readUInt32();
                    continue;
                default:
                    // Unknown fields are skipped; a false result ends parsing, and otherwise the
                    // loop reads the next tag.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
