/*
 * A protocol-buffer nano message for a room admin change. It holds three unsigned 64-bit ids
 * (room, master and admin as fields 1 to 3) and a boolean setAdmin as field 4. clear resets all
 * four to zero or false. Size and write emit the fields in number order and skip each one still at
 * its default. mergeFrom reads them back by tag, so a message built by writeTo and parsed again
 * restores the same values.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SetRoomAdminReq extends MessageNano {
    private static volatile SetRoomAdminReq[] _emptyArray;
    public long adminUid;
    public long masterUid;
    public long roomId;
    /**
     * Stays off the wire while false, so a reader that sees no field 4 gets false.
     */
    public boolean setAdmin;

    public SetRoomAdminReq() {
        clear();
    }

    public static SetRoomAdminReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetRoomAdminReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SetRoomAdminReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetRoomAdminReq(), data);
    }

    public SetRoomAdminReq clear() {
        // Resetting to defaults here also defines what a parse yields for fields absent from the
        // input.
        this.roomId = 0;
        this.masterUid = 0;
        this.adminUid = 0;
        this.setAdmin = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            // As a worked number, roomId = 300 adds 3 bytes: tag byte 8 plus the two-byte varint
            // 0xAC 0x02.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
        }
        long adminUid = this.adminUid;
        if (adminUid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(3, adminUid);
        }
        boolean setAdmin = this.setAdmin;
        // A true value costs 2 bytes, the tag byte 32 and the value byte 1. A false value costs
        // none.
        return setAdmin ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, setAdmin) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // The conditions here must stay identical to those in computeSerializedSize, or the cached
        // size would not match the bytes written.
        long roomId = this.roomId;
        if (roomId != 0) {
            codedOutputByteBufferNano.writeUInt64(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            codedOutputByteBufferNano.writeUInt64(2, masterUid);
        }
        long adminUid = this.adminUid;
        if (adminUid != 0) {
            codedOutputByteBufferNano.writeUInt64(3, adminUid);
        }
        boolean setAdmin = this.setAdmin;
        if (setAdmin) {
            codedOutputByteBufferNano.writeBool(4, setAdmin);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static SetRoomAdminReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SetRoomAdminReq().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public SetRoomAdminReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags 8, 16, 24 and 32 are fields 1 to 4, each with varint wire type (field number
            // shifted left by 3).
            if (readTag == 8) {
                this.roomId = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 16) {
                this.masterUid = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 24) {
                this.adminUid = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 32) {
                // readBool reads a varint and treats any nonzero value as true.
                this.setAdmin = codedInputByteBufferNano.readBool();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
