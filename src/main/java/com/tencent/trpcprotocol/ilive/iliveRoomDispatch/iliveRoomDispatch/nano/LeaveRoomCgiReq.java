/*
 * Describes a request with a room id, a numeric leaveReason and an extData string as a protobuf
 * nano message. writeTo emits them as fields 1, 2 and 3, leaving out zero numbers and empty
 * strings. computeSerializedSize mirrors those tests, so a size taken from it matches the bytes
 * written. mergeFrom walks the tags to the end of input, assigning each known field and skipping
 * others.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LeaveRoomCgiReq extends MessageNano {
    private static volatile LeaveRoomCgiReq[] _emptyArray;
    public String extData;
    /**
     * Unsigned 64-bit on the wire, sent only when non-zero.
     */
    public long leaveReason;
    public long roomId;

    public static LeaveRoomCgiReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LeaveRoomCgiReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public LeaveRoomCgiReq() {
        clear();
    }

    public LeaveRoomCgiReq clear() {
        this.roomId = 0;
        this.leaveReason = 0;
        // Empty rather than null: the size and write methods call equals on extData, so it must
        // never be null.
        this.extData = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        long leaveReason = this.leaveReason;
        if (leaveReason != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, leaveReason);
        }
        // Example: roomId 10, leaveReason 2 and extData "x" give 2 + 2 + 3 = 7 bytes.
        return !this.extData.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.extData) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        long leaveReason = this.leaveReason;
        if (leaveReason != 0) {
            output.writeUInt64(2, leaveReason);
        }
        if (!this.extData.equals("")) {
            output.writeString(3, this.extData);
        }
        super.writeTo(output);
    }

    public LeaveRoomCgiReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varints; tag 26 is field 3,
            // length-delimited. A tag with a known field number but a different wire type falls
            // through to the skip branch.
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extData = input.readString();
                    }
                } else {
                    this.leaveReason = input.readUInt64();
                }
            } else {
                this.roomId = input.readUInt64();
            }
        }
    }

    public static LeaveRoomCgiReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LeaveRoomCgiReq(), data);
    }

    /**
     * Reads until tag 0 or an end-group tag; fields missing from the input keep the defaults set
     * by the constructor.
     */
    public static LeaveRoomCgiReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LeaveRoomCgiReq().mergeFrom(input);
    }
}
