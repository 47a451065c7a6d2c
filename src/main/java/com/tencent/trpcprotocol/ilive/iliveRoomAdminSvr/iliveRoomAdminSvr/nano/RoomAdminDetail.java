/*
 * Describes one room admin entry with two 64-bit ids, four byte-string fields and a boolean, and
 * encodes it as Protocol Buffers fields 1 to 7. It appears as the repeated element of
 * PushMsg_RoomAdminList. That class sizes and writes each entry as a nested message and fills
 * fresh instances through readMessage, which calls this class's mergeFrom. Default values are
 * omitted on write, so computeSerializedSize and writeTo must list the same fields under the same
 * tests for the outer length prefix to match the bytes that follow.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class RoomAdminDetail extends MessageNano {
    /**
     * Lazily built shared empty array; PushMsg_RoomAdminList.clear uses it as the starting value
     * of its admins list.
     */
    private static volatile RoomAdminDetail[] _emptyArray;
    public long adminTinyid;
    public long adminUin;
    public byte[] face;
    public byte[] faceUrl;
    public boolean gender;
    public byte[] nickname;
    public byte[] sign;

    public static RoomAdminDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RoomAdminDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RoomAdminDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomAdminDetail(), data);
    }

    public RoomAdminDetail() {
        clear();
    }

    public RoomAdminDetail clear() {
        this.adminUin = 0;
        this.adminTinyid = 0;
        // All four byte fields start as the library's shared empty array, never null, which the
        // Arrays.equals checks below rely on to treat them as unset.
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        this.nickname = empty;
        this.face = empty;
        this.sign = empty;
        this.gender = false;
        this.faceUrl = empty;
        // -1 forces the size to be recomputed the next time it is asked for, since every field has
        // just changed.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long adminUin = this.adminUin;
        if (adminUin != 0) {
            // computeUInt64Size counts the tag byte plus the varint length: an adminUin of 300
            // costs 1 + 2 = 3 bytes, and a value with the top bit set costs 1 + 10.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, adminUin);
        }
        long adminTinyid = this.adminTinyid;
        if (adminTinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, adminTinyid);
        }
        byte[] nickname = this.nickname;
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        // Byte fields count as set only when their contents are non-empty. Each costs a tag, a
        // length prefix and the data, so a 5-byte nickname adds 1 + 1 + 5 = 7.
        if (!Arrays.equals(nickname, empty)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.nickname);
        }
        if (!Arrays.equals(this.face, empty)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.face);
        }
        if (!Arrays.equals(this.sign, empty)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.sign);
        }
        boolean gender = this.gender;
        if (gender) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, gender);
        }
        // Field 7 comes last here as it does in writeTo, keeping both passes in ascending field
        // order.
        return !Arrays.equals(this.faceUrl, empty) ? size + CodedOutputByteBufferNano.computeBytesSize(7, this.faceUrl) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long adminUin = this.adminUin;
        if (adminUin != 0) {
            output.writeUInt64(1, adminUin);
        }
        long adminTinyid = this.adminTinyid;
        if (adminTinyid != 0) {
            output.writeUInt64(2, adminTinyid);
        }
        byte[] nickname = this.nickname;
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        if (!Arrays.equals(nickname, empty)) {
            output.writeBytes(3, this.nickname);
        }
        if (!Arrays.equals(this.face, empty)) {
            output.writeBytes(4, this.face);
        }
        if (!Arrays.equals(this.sign, empty)) {
            output.writeBytes(5, this.sign);
        }
        boolean gender = this.gender;
        if (gender) {
            output.writeBool(6, gender);
        }
        if (!Arrays.equals(this.faceUrl, empty)) {
            output.writeBytes(7, this.faceUrl);
        }
        super.writeTo(output);
    }

    public static RoomAdminDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RoomAdminDetail().mergeFrom(input);
    }

    public RoomAdminDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag values follow (field << 3) | wire type: 8, 16 and 48 are varint fields 1, 2 and
            // 6, and 26, 34, 42 and 58 are length-delimited fields 3, 4, 5 and 7. When read as a
            // nested message, the input is limited to the entry's length, so readTag returns 0 at
            // its end and the loop returns.
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (tag != 42) {
                                if (tag != 48) {
                                    if (tag != 58) {
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        this.faceUrl = input.readBytes();
                                    }
                                } else {
                                    this.gender = input.readBool();
                                }
                            } else {
                                this.sign = input.readBytes();
                            }
                        } else {
                            this.face = input.readBytes();
                        }
                    } else {
                        this.nickname = input.readBytes();
                    }
                } else {
                    this.adminTinyid = input.readUInt64();
                }
            } else {
                this.adminUin = input.readUInt64();
            }
        }
    }
}
