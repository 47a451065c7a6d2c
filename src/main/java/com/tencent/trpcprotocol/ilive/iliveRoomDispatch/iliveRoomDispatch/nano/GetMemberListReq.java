/*
 * Holds a paged member-list request made of three unsigned 64-bit numbers (roomId, index, size)
 * and converts it to and from protobuf wire bytes with the nano runtime. Callers set the public
 * fields and then serialize. computeSerializedSize and writeTo must agree on which fields are
 * emitted, because the runtime sizes the output buffer from the first before calling the second.
 * Parsing fills a fresh instance through mergeFrom until the input ends, and any field equal to
 * zero is left off the wire and reads back as zero.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetMemberListReq extends MessageNano {
    /**
     * One zero-length array is built lazily and shared. The volatile field plus the second null
     * check inside the runtime lock keeps two threads from publishing different arrays.
     */
    private static volatile GetMemberListReq[] _emptyArray;
    public long index;
    public long roomId;
    public long size;

    public GetMemberListReq() {
        clear();
    }

    public static GetMemberListReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetMemberListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetMemberListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetMemberListReq(), data);
    }

    public GetMemberListReq clear() {
        this.roomId = 0L;
        this.index = 0L;
        this.size = 0L;
        // -1 marks the cached byte count as stale, so the runtime recomputes it after a reset
        // instead of reusing an old size.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            // Each non-zero value costs one tag byte plus its varint. For example, roomId 300 adds
            // 1 + 2 = 3 bytes, and a negative long read as unsigned needs the full 10-byte varint.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        long index = this.index;
        if (index != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, index);
        }
        // The local is named pageSize because size already names the running byte total here; the
        // field it copies is field 3 on the wire.
        long pageSize = this.size;
        return pageSize != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, pageSize) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        long index = this.index;
        if (index != 0) {
            output.writeUInt64(2, index);
        }
        long pageSize = this.size;
        if (pageSize != 0) {
            output.writeUInt64(3, pageSize);
        }
        super.writeTo(output);
    }

    public static GetMemberListReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetMemberListReq().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetMemberListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // A tag is the field number shifted left by three plus the wire type, so 8, 16 and
                // 24 are fields 1, 2 and 3 as varints. A repeated tag overwrites the earlier
                // value.
                if (tag == 8) {
                    this.roomId = input.readUInt64();
                } else if (tag == 16) {
                    this.index = input.readUInt64();
                } else if (tag == 24) {
                    this.size = input.readUInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // readTag yields 0 at the end of the input, which is the normal way out of the
                // loop.
                return this;
            }
        }
    }
}
