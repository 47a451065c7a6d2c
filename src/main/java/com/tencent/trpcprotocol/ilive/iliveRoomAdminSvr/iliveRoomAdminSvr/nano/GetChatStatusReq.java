/*
 * Holds three unsigned 64-bit numbers, roomId, masterUid and uid, as protobuf fields 1 to 3 and
 * converts them to and from the wire format. Each is left off the wire when zero, and mergeFrom
 * overwrites whichever fields it reads until the input ends. computeSerializedSize and writeTo
 * must agree on field order and on skip conditions, because the writer fills a buffer sized by the
 * former.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetChatStatusReq extends MessageNano {
    /**
     * Lazily created zero-length array, shared through emptyArray under the runtime's common lock.
     */
    private static volatile GetChatStatusReq[] _emptyArray;
    public long masterUid;
    public long roomId;
    public long uid;

    public static GetChatStatusReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetChatStatusReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetChatStatusReq() {
        clear();
    }

    public GetChatStatusReq clear() {
        this.roomId = 0;
        this.masterUid = 0;
        this.uid = 0;
        // -1 discards any cached size so it will be recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            // computeUInt64Size treats the long as unsigned: roomId 1 costs two bytes with the
            // tag, while a negative value costs ten varint bytes plus the tag.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
        }
        long uid = this.uid;
        // A zero uid adds nothing, so an all-zero request serializes to no bytes.
        return uid != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, uid) : size;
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
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(3, uid);
        }
        // Base-class output is written after the known fields.
        super.writeTo(output);
    }

    public static GetChatStatusReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetChatStatusReq().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetChatStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type; a repeated tag
            // keeps the last value.
            if (tag == 8) {
                this.roomId = input.readUInt64();
            } else if (tag == 16) {
                this.masterUid = input.readUInt64();
            } else if (tag == 24) {
                this.uid = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Decodes a whole byte array into a new instance and reports malformed bytes as
     * InvalidProtocolBufferNanoException.
     */
    public static GetChatStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetChatStatusReq(), data);
    }
}
