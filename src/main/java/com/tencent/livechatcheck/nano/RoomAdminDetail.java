/*
 * Describes one room admin: two unsigned 64-bit identifiers, raw byte fields for nickname, face,
 * sign and face URL, and a boolean, mapped to protobuf fields 1 to 7 through the nano runtime. It
 * is the element type of the admin list message. That parser creates instances and calls
 * readMessage, which runs this class's mergeFrom over a length-limited slice.
 * computeSerializedSize and writeTo emit only fields that differ from the defaults set by clear,
 * applying identical tests in the same order.
 */
package com.tencent.livechatcheck.nano;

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
     * Shared zero-length array, also used by the admin list's clear as its starting value; built
     * once under the nano runtime's common lock.
     */
    private static volatile RoomAdminDetail[] _emptyArray;
    public long adminTinyid;
    public long adminUin;
    /**
     * Byte fields are kept raw; no character decoding happens in this class.
     */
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
        // Defaults are the shared empty array, not null. The writers compare by content, and a
        // null would not match and would reach computeBytesSize, so these fields must stay
        // non-null.
        this.nickname = WireFormatNano.EMPTY_BYTES;
        this.face = WireFormatNano.EMPTY_BYTES;
        this.sign = WireFormatNano.EMPTY_BYTES;
        this.gender = false;
        this.faceUrl = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: adminUin 300 needs 9 bits, so it takes 2 varint bytes plus 1 tag byte, 3 in
        // all. A negative long, meaning the top bit is set, takes 10.
        if (this.adminUin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.adminUin);
        }
        if (this.adminTinyid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.adminTinyid);
        }
        if (!Arrays.equals(this.nickname, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.nickname);
        }
        if (!Arrays.equals(this.face, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.face);
        }
        if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.sign);
        }
        // Only true is written, costing 2 bytes; false is the default and is omitted.
        if (this.gender) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.gender);
        }
        // The last field returns directly; if a field is added, both this method and writeTo need
        // the same condition, or the size will disagree with the output.
        if (Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeBytesSize(7, this.faceUrl);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.adminUin != 0) {
            output.writeUInt64(1, this.adminUin);
        }
        if (this.adminTinyid != 0) {
            output.writeUInt64(2, this.adminTinyid);
        }
        if (!Arrays.equals(this.nickname, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.nickname);
        }
        if (!Arrays.equals(this.face, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.face);
        }
        if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, this.sign);
        }
        if (this.gender) {
            output.writeBool(6, this.gender);
        }
        if (!Arrays.equals(this.faceUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, this.faceUrl);
        }
        super.writeTo(output);
    }

    @Override
    public RoomAdminDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are field*8+wire type: 8, 16 and 48 are varints for fields 1, 2 and 6; 26, 34,
            // 42 and 58 are length-delimited fields 3, 4, 5 and 7. A repeated field overwrites the
            // earlier value.
            if (tag == 8) {
                this.adminUin = input.readUInt64();
            } else if (tag == 16) {
                this.adminTinyid = input.readUInt64();
            } else if (tag == 26) {
                this.nickname = input.readBytes();
            } else if (tag == 34) {
                this.face = input.readBytes();
            } else if (tag == 42) {
                this.sign = input.readBytes();
            } else if (tag == 48) {
                this.gender = input.readBool();
            } else if (tag == 58) {
                this.faceUrl = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static RoomAdminDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RoomAdminDetail().mergeFrom(input);
    }
}
