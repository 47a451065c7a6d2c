/*
 * Holds a request made of three unsigned 64-bit ids, roomId, masterUid and adminUid, and converts
 * it to and from the protobuf nano wire format. The constructor calls clear to zero them. writeTo
 * and computeSerializedSize treat fields 1, 2 and 3 in the same order and skip zero values, so the
 * computed size equals the bytes written. mergeFrom assigns each field from its tag and skips
 * anything else.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IsRoomAdminReq extends MessageNano {
    private static volatile IsRoomAdminReq[] _emptyArray;
    public long adminUid;
    public long masterUid;
    public long roomId;

    public IsRoomAdminReq() {
        clear();
    }

    /**
     * Returns one shared zero-length array, built under the library's lazy-init lock on first use;
     * the volatile field makes the array visible to the unlocked first check.
     */
    public static IsRoomAdminReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IsRoomAdminReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static IsRoomAdminReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IsRoomAdminReq(), data);
    }

    public static IsRoomAdminReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IsRoomAdminReq().mergeFrom(input);
    }

    public IsRoomAdminReq clear() {
        this.roomId = 0;
        this.masterUid = 0;
        this.adminUid = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            output.writeUInt64(2, masterUid);
        }
        long adminUid = this.adminUid;
        // Values are written as unsigned varints, so a long with the top bit set, which Java reads
        // as negative, still encodes, taking ten bytes.
        if (adminUid != 0) {
            output.writeUInt64(3, adminUid);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
        }
        long adminUid = this.adminUid;
        // Example: roomId 1 and adminUid 128 give 2 + 3 = 5 bytes, one tag byte each plus a 1-byte
        // and a 2-byte varint.
        return adminUid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, adminUid) : size;
    }

    @Override
    public IsRoomAdminReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.roomId = input.readUInt64();
            } else if (tag == 16) {
                this.masterUid = input.readUInt64();
            } else if (tag == 24) {
                this.adminUid = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
