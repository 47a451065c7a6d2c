/*
 * Holds a request made of three unsigned 64-bit ids, roomId, masterUid and targetUid, and converts
 * it to and from the protobuf nano wire format. The constructor's call to clear zeroes all three.
 * writeTo and computeSerializedSize handle fields 1, 2 and 3 in the same order and leave out zero
 * values, so the size matches the output. mergeFrom sets each field from its tag.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IsKickOutReq extends MessageNano {
    private static volatile IsKickOutReq[] _emptyArray;
    public long masterUid;
    public long roomId;
    public long targetUid;

    public IsKickOutReq() {
        clear();
    }

    public static IsKickOutReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IsKickOutReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static IsKickOutReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IsKickOutReq(), data);
    }

    public static IsKickOutReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IsKickOutReq().mergeFrom(input);
    }

    public IsKickOutReq clear() {
        this.roomId = 0;
        this.masterUid = 0;
        this.targetUid = 0;
        // -1 tells MessageNano that no size is cached, so a reused message is measured again
        // before writing.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        // Zero is the default and is not written; a reader that sees no field 1 ends with roomId
        // 0, so zero and absent cannot be told apart.
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            output.writeUInt64(2, masterUid);
        }
        long targetUid = this.targetUid;
        if (targetUid != 0) {
            output.writeUInt64(3, targetUid);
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
        long targetUid = this.targetUid;
        // Example: roomId 300 needs a 2-byte varint plus a 1-byte tag; with the other ids at zero
        // the total is 3.
        return targetUid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, targetUid) : size;
    }

    @Override
    public IsKickOutReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint encoding; a later occurrence
            // overwrites an earlier one.
            if (tag == 8) {
                this.roomId = input.readUInt64();
            } else if (tag == 16) {
                this.masterUid = input.readUInt64();
            } else if (tag == 24) {
                this.targetUid = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
