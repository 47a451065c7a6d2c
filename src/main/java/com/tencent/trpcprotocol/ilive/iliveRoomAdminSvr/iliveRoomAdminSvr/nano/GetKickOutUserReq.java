/*
 * Holds a request with a 64-bit room id and two unsigned 32-bit paging values, pageNum and
 * qunatity, and converts it to and from the protobuf nano wire format. The constructor calls clear
 * to set every field to zero. writeTo and computeSerializedSize visit fields 1, 3 and 4 in the
 * same order and skip zero values, so the size matches the written bytes. mergeFrom fills fields
 * from their tags and leaves absent ones unchanged.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetKickOutUserReq extends MessageNano {
    private static volatile GetKickOutUserReq[] _emptyArray;
    public int pageNum;
    /**
     * Field 4, written as an unsigned 32-bit varint; zero means unset and is not sent.
     */
    public int qunatity;
    public long roomId;

    public GetKickOutUserReq() {
        clear();
    }

    public static GetKickOutUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetKickOutUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetKickOutUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetKickOutUserReq(), data);
    }

    public static GetKickOutUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetKickOutUserReq().mergeFrom(input);
    }

    public GetKickOutUserReq clear() {
        this.roomId = 0;
        this.pageNum = 0;
        this.qunatity = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        int pageNum = this.pageNum;
        if (pageNum != 0) {
            // Field numbers jump from 1 to 3; field 2 is neither written nor read, so a field 2
            // arriving from a peer is skipped as unknown.
            output.writeUInt32(3, pageNum);
        }
        int qunatity = this.qunatity;
        if (qunatity != 0) {
            output.writeUInt32(4, qunatity);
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
        int pageNum = this.pageNum;
        if (pageNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, pageNum);
        }
        int qunatity = this.qunatity;
        // Example: roomId 1, pageNum 2 and qunatity 0 cost two bytes per set field, 4 in total,
        // since zero fields cost nothing.
        return qunatity != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(4, qunatity) : size;
    }

    @Override
    public GetKickOutUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.roomId = input.readUInt64();
            } else if (tag == 24) {
                this.pageNum = input.readUInt32();
            } else if (tag == 32) {
                this.qunatity = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
