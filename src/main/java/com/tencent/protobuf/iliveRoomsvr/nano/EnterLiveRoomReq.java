/*
 * Holds the eleven fields of one request and converts them to and from the protobuf nano wire
 * format: ids as uint64, texts as strings, signature-like payloads as raw bytes, a flag and a room
 * type. Every field has a default (0, false, empty string or empty bytes). computeSerializedSize
 * and writeTo apply the same non-default tests and walk fields 1 to 11 in order, so a default
 * field is never sent. mergeFrom decodes tags back into the matching fields and skips the rest.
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

public final class EnterLiveRoomReq extends MessageNano {
    private static volatile EnterLiveRoomReq[] _emptyArray;
    public byte[] businessData;
    public byte[] enterroomSig;
    public String faceUrl;
    public boolean isMaster;
    public byte[] logoFullUrl;
    public String machineCode;
    public String nickname;
    public int roomType;
    public long rootid;
    public long subRoomid;
    public long tinyid;

    /**
     * Returns one lazily created zero-length array shared by all callers; the second null check
     * under the library's lazy-init lock makes sure it is created once.
     */
    public static EnterLiveRoomReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EnterLiveRoomReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public EnterLiveRoomReq() {
        clear();
    }

    /**
     * Resets every field to its protobuf default and returns this so calls can chain; mergeFrom
     * does not call it, so an instance reused for parsing needs clear first.
     */
    public EnterLiveRoomReq clear() {
        this.subRoomid = 0;
        this.faceUrl = "";
        this.isMaster = false;
        this.machineCode = "";
        this.tinyid = 0;
        this.nickname = "";
        this.rootid = 0;
        this.enterroomSig = WireFormatNano.EMPTY_BYTES;
        this.businessData = WireFormatNano.EMPTY_BYTES;
        this.logoFullUrl = WireFormatNano.EMPTY_BYTES;
        this.roomType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Mirrors writeTo field by field, because the total must equal the bytes actually written.
        // Example: subRoomid = 300 adds 1 tag byte plus 2 varint bytes, 3 in total.
        int size = super.computeSerializedSize();
        if (this.subRoomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        if (!this.faceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.faceUrl);
        }
        // false is the default, so the flag costs 2 bytes (tag and value) only when true.
        if (this.isMaster) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.isMaster);
        }
        if (!this.machineCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.machineCode);
        }
        if (this.tinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.tinyid);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.nickname);
        }
        if (this.rootid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, this.rootid);
        }
        if (!Arrays.equals(this.enterroomSig, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.enterroomSig);
        }
        if (!Arrays.equals(this.businessData, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.businessData);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.logoFullUrl);
        }
        if (this.roomType != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(11, this.roomType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes in ascending field-number order and only non-default values, so an all-default
        // request adds nothing beyond what the base class writes.
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        if (!this.faceUrl.equals("")) {
            output.writeString(2, this.faceUrl);
        }
        if (this.isMaster) {
            output.writeBool(3, this.isMaster);
        }
        if (!this.machineCode.equals("")) {
            output.writeString(4, this.machineCode);
        }
        if (this.tinyid != 0) {
            output.writeUInt64(5, this.tinyid);
        }
        if (!this.nickname.equals("")) {
            output.writeString(6, this.nickname);
        }
        if (this.rootid != 0) {
            output.writeUInt64(7, this.rootid);
        }
        if (!Arrays.equals(this.enterroomSig, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.enterroomSig);
        }
        if (!Arrays.equals(this.businessData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.businessData);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.logoFullUrl);
        }
        if (this.roomType != 0) {
            output.writeUInt32(11, this.roomType);
        }
        super.writeTo(output);
    }

    @Override
    public EnterLiveRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops until readTag returns 0 at end of input. Each known tag overwrites its field, so a
        // field repeated in the stream keeps its last value, and fields absent from the stream
        // keep whatever they held before.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.subRoomid = input.readUInt64();
                    break;
                case 18:
                    this.faceUrl = input.readString();
                    break;
                case 24:
                    this.isMaster = input.readBool();
                    break;
                // 34 = 4 << 3 | 2 is field 4 as a length-delimited string; the next case, 40 = 5
                // << 3 | 0, is field 5 as a varint.
                case 34:
                    this.machineCode = input.readString();
                    break;
                case 40:
                    this.tinyid = input.readUInt64();
                    break;
                case 50:
                    this.nickname = input.readString();
                    break;
                case 56:
                    this.rootid = input.readUInt64();
                    break;
                case 66:
                    this.enterroomSig = input.readBytes();
                    break;
                case 74:
                    this.businessData = input.readBytes();
                    break;
                case 82:
                    this.logoFullUrl = input.readBytes();
                    break;
                case 88:
                    this.roomType = input.readUInt32();
                    break;
                default:
                    // Unknown tags are skipped without being stored; false means an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Starts from a fresh cleared instance, so absent fields read as defaults; the library reports
     * malformed bytes as InvalidProtocolBufferNanoException.
     */
    public static EnterLiveRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterLiveRoomReq(), data);
    }

    public static EnterLiveRoomReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EnterLiveRoomReq().mergeFrom(input);
    }
}
