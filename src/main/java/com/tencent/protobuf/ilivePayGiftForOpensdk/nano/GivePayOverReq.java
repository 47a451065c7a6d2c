/*
 * Holds one request message made of numeric ids, counters, byte arrays and a repeated list of
 * TransparentMsg, and converts it to and from the protobuf nano wire format. The constructor calls
 * clear so every field starts at its default. computeSerializedSize and writeTo walk the fields in
 * the same order and apply the same skip rules, so the size computed first matches the bytes
 * written later. mergeFrom reads tags until input ends, overwriting scalar and byte fields and
 * appending to msgComTrans. Both parseFrom methods run it on a fresh instance.
 */
package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class GivePayOverReq extends MessageNano {
    /**
     * Shared zero-length array, created on first use by emptyArray and reused after that.
     */
    private static volatile GivePayOverReq[] _emptyArray;
    public int comboCount;
    public int comboSeq;
    public byte[] fromId;
    public int fromType;
    public int giftId;
    public byte[] headKey;
    public byte[] imei;
    public long logoTimestamp;
    public TransparentMsg[] msgComTrans;
    public byte[] msgTransparent;
    public long playUid;
    public long roomId;
    public byte[] sessionKey;
    public int sessionType;
    public int source;
    public long subRoomId;
    public long uin;

    /**
     * Double-checked locking: the volatile field lets other threads see the finished array, and
     * the lock on InternalNano.LAZY_INIT_LOCK stops two threads both creating one. Each call
     * returns the same instance.
     */
    public static GivePayOverReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GivePayOverReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GivePayOverReq() {
        clear();
    }

    /**
     * Resets every field to its default and returns this so calls can be chained. Setting
     * cachedSize to -1 marks the size as not yet computed, so the next size request recomputes it.
     */
    public GivePayOverReq clear() {
        this.uin = 0;
        this.roomId = 0;
        this.subRoomId = 0;
        this.giftId = 0;
        this.source = 0;
        this.sessionType = 0;
        this.sessionKey = WireFormatNano.EMPTY_BYTES;
        this.comboSeq = 0;
        this.comboCount = 0;
        this.headKey = WireFormatNano.EMPTY_BYTES;
        this.logoTimestamp = 0;
        this.imei = WireFormatNano.EMPTY_BYTES;
        this.msgTransparent = WireFormatNano.EMPTY_BYTES;
        this.fromType = 0;
        this.fromId = WireFormatNano.EMPTY_BYTES;
        this.playUid = 0;
        // Starts as an empty array rather than null, so the size, write and merge code all see a
        // length of 0.
        this.msgComTrans = TransparentMsg.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int i;
        // Fields 1 to 9 are always counted, even when zero or empty, while fields 10 to 26 count
        // only when not at their default. Arrays.equals compares contents, so any zero-length
        // array is skipped, not just the shared EMPTY_BYTES.
        int size = super.computeSerializedSize() + ((((((((((((((CodedOutputByteBufferNano.computeUInt64Size(1, this.uin) + CodedOutputByteBufferNano.computeUInt64Size(2, this.roomId)) + CodedOutputByteBufferNano.computeUInt64Size(3, this.subRoomId)) + CodedOutputByteBufferNano.computeUInt32Size(4, this.giftId)) + CodedOutputByteBufferNano.computeUInt32Size(5, this.source)) + CodedOutputByteBufferNano.computeUInt32Size(6, this.sessionType)) + CodedOutputByteBufferNano.computeBytesSize(7, this.sessionKey)) + CodedOutputByteBufferNano.computeUInt32Size(8, this.comboSeq)) + CodedOutputByteBufferNano.computeUInt32Size(9, this.comboCount)) + (!Arrays.equals(this.headKey, WireFormatNano.EMPTY_BYTES) ? CodedOutputByteBufferNano.computeBytesSize(10, this.headKey) : 0)) + (this.logoTimestamp != 0 ? CodedOutputByteBufferNano.computeUInt64Size(11, this.logoTimestamp) : 0)) + (!Arrays.equals(this.imei, WireFormatNano.EMPTY_BYTES) ? CodedOutputByteBufferNano.computeBytesSize(22, this.imei) : 0)) + (!Arrays.equals(this.msgTransparent, WireFormatNano.EMPTY_BYTES) ? CodedOutputByteBufferNano.computeBytesSize(23, this.msgTransparent) : 0)) + (this.fromType != 0 ? CodedOutputByteBufferNano.computeUInt32Size(24, this.fromType) : 0)) + (!Arrays.equals(this.fromId, WireFormatNano.EMPTY_BYTES) ? CodedOutputByteBufferNano.computeBytesSize(25, this.fromId) : 0)) + (this.playUid != 0 ? CodedOutputByteBufferNano.computeUInt64Size(26, this.playUid) : 0);
        // Null entries are skipped here and in writeTo alike, so the computed size still matches
        // the bytes written.
        if (this.msgComTrans != null && this.msgComTrans.length > 0) {
            for (i = 0; i < this.msgComTrans.length; i++) {
                TransparentMsg element = this.msgComTrans[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(27, element);
                }
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        int i;
        // Fields 1 to 9 are written unconditionally. A zero uin still costs two bytes: its tag and
        // a one-byte varint 0.
        codedOutputByteBufferNano.writeUInt64(1, this.uin);
        codedOutputByteBufferNano.writeUInt64(2, this.roomId);
        codedOutputByteBufferNano.writeUInt64(3, this.subRoomId);
        codedOutputByteBufferNano.writeUInt32(4, this.giftId);
        codedOutputByteBufferNano.writeUInt32(5, this.source);
        codedOutputByteBufferNano.writeUInt32(6, this.sessionType);
        codedOutputByteBufferNano.writeBytes(7, this.sessionKey);
        codedOutputByteBufferNano.writeUInt32(8, this.comboSeq);
        codedOutputByteBufferNano.writeUInt32(9, this.comboCount);
        // These conditions must stay identical to those in computeSerializedSize, or the output
        // will not match the size computed for it.
        if (!Arrays.equals(this.headKey, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(10, this.headKey);
        }
        if (this.logoTimestamp != 0) {
            codedOutputByteBufferNano.writeUInt64(11, this.logoTimestamp);
        }
        if (!Arrays.equals(this.imei, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(22, this.imei);
        }
        if (!Arrays.equals(this.msgTransparent, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(23, this.msgTransparent);
        }
        if (this.fromType != 0) {
            codedOutputByteBufferNano.writeUInt32(24, this.fromType);
        }
        if (!Arrays.equals(this.fromId, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(25, this.fromId);
        }
        if (this.playUid != 0) {
            codedOutputByteBufferNano.writeUInt64(26, this.playUid);
        }
        if (this.msgComTrans != null && this.msgComTrans.length > 0) {
            for (i = 0; i < this.msgComTrans.length; i++) {
                TransparentMsg element = this.msgComTrans[i];
                if (element != null) {
                    codedOutputByteBufferNano.writeMessage(27, element);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public GivePayOverReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits, ORed with the wire type. For
            // example 58 is 7<<3|2, length-delimited field 7; 178 is 22<<3|2; 208 is 26<<3|0. A
            // tag of 0 means the input is exhausted.
            int tag = input.readTag();
            int length;
            int i;
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uin = input.readUInt64();
                    break;
                case 16:
                    this.roomId = input.readUInt64();
                    break;
                case 24:
                    this.subRoomId = input.readUInt64();
                    break;
                case 32:
                    this.giftId = input.readUInt32();
                    break;
                case 40:
                    this.source = input.readUInt32();
                    break;
                case 48:
                    this.sessionType = input.readUInt32();
                    break;
                case 58:
                    this.sessionKey = input.readBytes();
                    break;
                case 64:
                    this.comboSeq = input.readUInt32();
                    break;
                case 72:
                    this.comboCount = input.readUInt32();
                    break;
                case 82:
                    this.headKey = input.readBytes();
                    break;
                case 88:
                    this.logoTimestamp = input.readUInt64();
                    break;
                case 178:
                    this.imei = input.readBytes();
                    break;
                case 186:
                    this.msgTransparent = input.readBytes();
                    break;
                case 192:
                    this.fromType = input.readUInt32();
                    break;
                case 202:
                    this.fromId = input.readBytes();
                    break;
                case 208:
                    this.playUid = input.readUInt64();
                    break;
                case 218:
                    // getRepeatedFieldArrayLength counts how many 218 tags follow in a row,
                    // including the one just read, then rewinds, so the array can be sized in one
                    // step.
                    int i2 = WireFormatNano.getRepeatedFieldArrayLength(input, 218);
                    int length2 = this.msgComTrans == null ? 0 : this.msgComTrans.length;
                    // New entries are appended after the existing ones. Example: 2 existing
                    // entries and 3 incoming give a length of 5, and the new messages go to
                    // indices 2, 3 and 4.
                    TransparentMsg[] msgComTransArr = new TransparentMsg[(i2 + length2)];
                    i = length2;
                    if (length2 != 0) {
                        System.arraycopy(this.msgComTrans, 0, msgComTransArr, 0, length2);
                    }
                    // Every new element except the last is followed by readTag, which consumes the
                    // next 218 tag. In the example, indices 2 and 3 are read inside this loop.
                    while (true) {
                        i2 = i;
                        length = msgComTransArr.length;
                        if (i2 >= length - 1) {
                            break;
                        }
                        msgComTransArr[i2] = new TransparentMsg();
                        input.readMessage(msgComTransArr[i2]);
                        input.readTag();
                        i = i2 + 1;
                    }
                    // The last element is read without consuming a following tag, so the outer
                    // loop's readTag picks up whatever field comes next.
                    msgComTransArr[i2] = new TransparentMsg();
                    input.readMessage(msgComTransArr[i2]);
                    this.msgComTrans = msgComTransArr;
                    break;
                default:
                    // parseUnknownField skips a field this class does not know. It returns false
                    // on an end-group tag, which ends parsing here.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses the whole array into a new instance. Malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static GivePayOverReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GivePayOverReq(), data);
    }

    /**
     * Reads from the stream until tag 0 or an end-group tag.
     */
    public static GivePayOverReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GivePayOverReq().mergeFrom(input);
    }
}
