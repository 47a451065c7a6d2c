/*
 * Holds three unsigned 32-bit varint fields, type (1), start (2) and num (3), each encoded only
 * when non-zero. The size and write methods apply identical non-zero checks in the same field
 * order, and mergeFrom() reverses the mapping through tags 8, 16 and 24. Because zero is never
 * written, a receiver cannot tell a field explicitly set to 0 from one left unset.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetBlockDetailReq extends MessageNano {
    private static volatile GetBlockDetailReq[] _emptyArray;
    public int num;
    public int start;
    public int type;

    public GetBlockDetailReq() {
        clear();
    }

    public static GetBlockDetailReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetBlockDetailReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetBlockDetailReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetBlockDetailReq(), data);
    }

    /**
     * The constructor calls clear(), so a new instance starts with all three fields at 0 and the
     * cached size at -1.
     */
    public GetBlockDetailReq clear() {
        this.type = 0;
        this.start = 0;
        this.num = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.type != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }
        if (this.start != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.start);
        }
        // Example: type 1, start 0 and num 20 give 2 bytes for field 1 (tag plus a one-byte value)
        // and 2 bytes for field 3, 4 in total. start adds nothing.
        return this.num != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(3, this.num) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.type != 0) {
            codedOutputByteBufferNano.writeUInt32(1, this.type);
        }
        if (this.start != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.start);
        }
        if (this.num != 0) {
            codedOutputByteBufferNano.writeUInt32(3, this.num);
        }
        // Delegates last so the base output follows the known fields, mirroring the size sum.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static GetBlockDetailReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetBlockDetailReq().mergeFrom(input);
    }

    @Override
    public GetBlockDetailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.type = input.readUInt32();
            } else if (tag == 16) {
                this.start = input.readUInt32();
            } else if (tag == 24) {
                this.num = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
