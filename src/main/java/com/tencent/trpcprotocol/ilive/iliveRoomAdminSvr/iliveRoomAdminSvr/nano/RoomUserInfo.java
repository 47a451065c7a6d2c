/*
 * Holds one room user's display data and two 64-bit numbers, encoded as Protocol Buffers fields 1
 * to 5, with the two text fields carried as Java strings rather than raw bytes. Each field is
 * omitted when it equals its default of "", false or 0. computeSerializedSize and writeTo apply
 * identical tests in the same field order, so the measured size matches what is written. mergeFrom
 * replaces each field with the last value seen for its tag and stops at the end of input.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RoomUserInfo extends MessageNano {
    private static volatile RoomUserInfo[] _emptyArray;
    public String faceUrl;
    public boolean gender;
    public String nickName;
    public long opTime;
    public long uid;

    public static RoomUserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RoomUserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Builds a new instance from a whole byte array; malformed input raises
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static RoomUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomUserInfo(), data);
    }

    public RoomUserInfo() {
        clear();
    }

    public RoomUserInfo clear() {
        // Strings start as "" rather than null, since the size and write passes call equals on
        // them directly.
        this.faceUrl = "";
        this.nickName = "";
        this.gender = false;
        this.opTime = 0;
        this.uid = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.faceUrl.equals("")) {
            // computeStringSize measures the UTF-8 encoding, so a name of 3 characters that each
            // take 3 bytes in UTF-8 adds 1 tag byte + 1 length byte + 9 = 11.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.faceUrl);
        }
        if (!this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
        }
        boolean gender = this.gender;
        if (gender) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, gender);
        }
        long opTime = this.opTime;
        if (opTime != 0) {
            // Only nonzero values are written. opTime and uid are stored as signed longs but
            // encoded as unsigned varints, so a negative value takes 10 bytes after its tag.
            size += CodedOutputByteBufferNano.computeUInt64Size(4, opTime);
        }
        long uid = this.uid;
        return uid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(5, uid) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.faceUrl.equals("")) {
            output.writeString(1, this.faceUrl);
        }
        if (!this.nickName.equals("")) {
            output.writeString(2, this.nickName);
        }
        boolean gender = this.gender;
        if (gender) {
            output.writeBool(3, gender);
        }
        long opTime = this.opTime;
        if (opTime != 0) {
            output.writeUInt64(4, opTime);
        }
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(5, uid);
        }
        super.writeTo(output);
    }

    public static RoomUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RoomUserInfo().mergeFrom(input);
    }

    public RoomUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 10 and 18 are length-delimited fields 1 and 2; 24, 32 and 40 are varint fields 3, 4
            // and 5. Other tags are skipped and not kept, so re-encoding a parsed message drops
            // them.
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 24) {
                        if (tag != 32) {
                            if (tag != 40) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.uid = input.readUInt64();
                            }
                        } else {
                            this.opTime = input.readUInt64();
                        }
                    } else {
                        this.gender = input.readBool();
                    }
                } else {
                    // readString decodes the length-prefixed bytes as UTF-8.
                    this.nickName = input.readString();
                }
            } else {
                this.faceUrl = input.readString();
            }
        }
    }
}
