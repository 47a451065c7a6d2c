/*
 * Encodes and decodes one protocol buffer nano message with thirteen fields, numbered 1 to 13.
 * clear() gives every field its default, and the constructor calls it. computeSerializedSize() and
 * writeTo() then emit only fields that differ from those defaults, in ascending field order.
 * mergeFrom() reads tags back into fields until the input ends. Fields 1 and 7 are nested UserInfo
 * and UserList messages, each written length-delimited with its own size.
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

public final class PushUserEnterRoom extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray(); volatile so the double-checked
     * locking there publishes it safely across threads.
     */
    private static volatile PushUserEnterRoom[] _emptyArray;
    public int curTs;
    public byte[] effects;
    public int fakeTotalPeople;
    public String fromDesc;
    public int harvest;
    public boolean isKick;
    public int lastTs;
    public int op;
    public int popularityValue;
    public long roomid;
    public UserInfo userInfo;
    public UserList userList;
    public boolean withDetail;

    /**
     * Checks for null a second time inside the lock, so two threads racing past the first check
     * still create only one array.
     */
    public static PushUserEnterRoom[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushUserEnterRoom[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Decodes a complete byte array into a fresh instance through MessageNano.mergeFrom; malformed
     * data is reported as InvalidProtocolBufferNanoException.
     */
    public static PushUserEnterRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushUserEnterRoom(), data);
    }

    /**
     * Reads from an already positioned stream into a fresh instance, stopping at tag 0 or an
     * end-group tag, as mergeFrom does.
     */
    public static PushUserEnterRoom parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushUserEnterRoom().mergeFrom(input);
    }

    public PushUserEnterRoom() {
        clear();
    }

    /**
     * Resets each field to the value that writeTo treats as absent, so a cleared message adds no
     * field bytes of its own. cachedSize -1 marks the size as not yet computed. Returns this so
     * calls can be chained.
     */
    public PushUserEnterRoom clear() {
        this.userInfo = null;
        this.roomid = 0;
        this.op = 0;
        this.lastTs = 0;
        this.curTs = 0;
        this.withDetail = false;
        this.userList = null;
        this.isKick = false;
        // Because presence is tested with Arrays.equals on content, any zero-length array is
        // omitted, not just this shared constant.
        this.effects = WireFormatNano.EMPTY_BYTES;
        this.fakeTotalPeople = 0;
        this.harvest = 0;
        this.popularityValue = 0;
        this.fromDesc = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Must skip exactly the fields that writeTo skips; otherwise the length prefix an enclosing
     * message writes would not match the bytes that follow it. Each present field costs its tag
     * plus its value, e.g. roomid = 300 as field 2 takes 1 tag byte plus 2 varint bytes, 3 in all.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.userInfo);
        }
        if (this.roomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomid);
        }
        if (this.op != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.op);
        }
        if (this.lastTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.lastTs);
        }
        if (this.curTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.curTs);
        }
        if (this.withDetail) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.withDetail);
        }
        if (this.userList != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.userList);
        }
        if (this.isKick) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.isKick);
        }
        if (!Arrays.equals(this.effects, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.effects);
        }
        if (this.fakeTotalPeople != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.fakeTotalPeople);
        }
        if (this.harvest != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.harvest);
        }
        if (this.popularityValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.popularityValue);
        }
        // fromDesc must not be null, since equals is called on it here and in writeTo.
        if (this.fromDesc.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(13, this.fromDesc);
    }

    /**
     * Writes in ascending field order and leaves out zero, false, null and empty values. A reader
     * therefore cannot tell an explicit zero from a field that was never set.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userInfo != null) {
            output.writeMessage(1, this.userInfo);
        }
        if (this.roomid != 0) {
            output.writeUInt64(2, this.roomid);
        }
        if (this.op != 0) {
            output.writeUInt32(3, this.op);
        }
        if (this.lastTs != 0) {
            output.writeUInt32(4, this.lastTs);
        }
        if (this.curTs != 0) {
            output.writeUInt32(5, this.curTs);
        }
        if (this.withDetail) {
            output.writeBool(6, this.withDetail);
        }
        if (this.userList != null) {
            output.writeMessage(7, this.userList);
        }
        if (this.isKick) {
            output.writeBool(8, this.isKick);
        }
        if (!Arrays.equals(this.effects, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.effects);
        }
        if (this.fakeTotalPeople != 0) {
            output.writeUInt32(10, this.fakeTotalPeople);
        }
        if (this.harvest != 0) {
            output.writeUInt32(11, this.harvest);
        }
        if (this.popularityValue != 0) {
            output.writeUInt32(12, this.popularityValue);
        }
        if (!this.fromDesc.equals("")) {
            output.writeString(13, this.fromDesc);
        }
        super.writeTo(output);
    }

    /**
     * Each tag is (field number << 3) | wire type, e.g. 10 = field 1 with wire type 2
     * (length-delimited) and 16 = field 2 as a varint. Fields absent from the input keep their
     * current values, so calling this on an uncleared instance merges rather than replaces.
     */
    public PushUserEnterRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reuses an existing UserInfo, so a second field-1 entry is merged into the
                    // same object.
                    if (this.userInfo == null) {
                        this.userInfo = new UserInfo();
                    }
                    input.readMessage(this.userInfo);
                    break;
                case 16:
                    this.roomid = input.readUInt64();
                    break;
                case 24:
                    this.op = input.readUInt32();
                    break;
                case 32:
                    this.lastTs = input.readUInt32();
                    break;
                case 40:
                    this.curTs = input.readUInt32();
                    break;
                case 48:
                    this.withDetail = input.readBool();
                    break;
                case 58:
                    if (this.userList == null) {
                        this.userList = new UserList();
                    }
                    input.readMessage(this.userList);
                    break;
                case 64:
                    this.isKick = input.readBool();
                    break;
                case 74:
                    // Scalar, bytes and string fields are simply overwritten, so the last
                    // occurrence in the input wins.
                    this.effects = input.readBytes();
                    break;
                case 80:
                    this.fakeTotalPeople = input.readUInt32();
                    break;
                case 88:
                    this.harvest = input.readUInt32();
                    break;
                case 96:
                    this.popularityValue = input.readUInt32();
                    break;
                case 106:
                    this.fromDesc = input.readString();
                    break;
                // parseUnknownField skips tags this class does not know; it returns false for an
                // end-group tag, which ends this message.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }
}
