/*
 * Carries a paged query of four values: two unsigned 64-bit identifiers and two unsigned 32-bit
 * counters named pageNum and qunatity. They are encoded in protobuf wire format as fields 1 to 4
 * in order, and each is left out when zero, so a decoder cannot tell a missing field from a zero
 * one. mergeFrom overwrites fields from the tags it reads and stops at the end of the input. The
 * byte-array parseFrom reports malformed input as InvalidProtocolBufferNanoException.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBannedChatUserReq extends MessageNano {
    /**
     * Zero-length array built once under the runtime lock; volatile publishes it safely to other
     * threads.
     */
    private static volatile GetBannedChatUserReq[] _emptyArray;
    public long masterUid;
    public int pageNum;
    public int qunatity;
    public long roomId;

    public static GetBannedChatUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBannedChatUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetBannedChatUserReq() {
        clear();
    }

    public GetBannedChatUserReq clear() {
        this.roomId = 0;
        this.masterUid = 0;
        this.pageNum = 0;
        this.qunatity = 0;
        // -1 invalidates the cached size so it is recomputed after the fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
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
        int pageNum = this.pageNum;
        if (pageNum != 0) {
            // uint32 encodes the int as an unsigned varint: pageNum 20 takes one byte plus the
            // tag, while a negative int is read as a large unsigned number and takes five bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(3, pageNum);
        }
        int qunatity = this.qunatity;
        // Field 4 is sized last, matching the order in which writeTo emits it.
        return qunatity != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(4, qunatity) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            output.writeUInt64(2, masterUid);
        }
        int pageNum = this.pageNum;
        if (pageNum != 0) {
            output.writeUInt32(3, pageNum);
        }
        int qunatity = this.qunatity;
        if (qunatity != 0) {
            output.writeUInt32(4, qunatity);
        }
        // The base-class output follows the known fields.
        super.writeTo(output);
    }

    public static GetBannedChatUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetBannedChatUserReq().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetBannedChatUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with the varint wire type.
            if (tag == 8) {
                this.roomId = input.readUInt64();
            } else if (tag == 16) {
                this.masterUid = input.readUInt64();
            } else if (tag == 24) {
                this.pageNum = input.readUInt32();
            } else if (tag == 32) {
                // readUInt32 returns the raw 32 bits, so a value above Integer.MAX_VALUE appears
                // negative in this int field.
                this.qunatity = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GetBannedChatUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetBannedChatUserReq(), data);
    }
}
