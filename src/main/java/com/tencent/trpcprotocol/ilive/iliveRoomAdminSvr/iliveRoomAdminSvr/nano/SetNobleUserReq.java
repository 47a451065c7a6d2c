/*
 * A protocol-buffer nano message with one unsigned 64-bit field, oper, as field 1. The constructor
 * and both parseFrom methods start from clear's zero state, and parsing then fills oper from the
 * wire. Size and write leave the field out while it is 0, so a default instance serializes to no
 * bytes of its own.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SetNobleUserReq extends MessageNano {
    private static volatile SetNobleUserReq[] _emptyArray;
    public long oper;

    public SetNobleUserReq() {
        clear();
    }

    public static SetNobleUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetNobleUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SetNobleUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetNobleUserReq(), data);
    }

    public SetNobleUserReq clear() {
        this.oper = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long oper = this.oper;
        // The value is sized as an unsigned varint. For example, oper = 300 costs 3 bytes (one tag
        // byte plus two varint bytes). A negative Java long has its top bit set and costs the full
        // ten varint bytes plus the tag.
        return oper != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(1, oper) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long oper = this.oper;
        if (oper != 0) {
            codedOutputByteBufferNano.writeUInt64(1, oper);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static SetNobleUserReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SetNobleUserReq().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public SetNobleUserReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint. readUInt64 returns the raw 64 bits, so values above
            // Long.MAX_VALUE appear as negative longs.
            if (readTag == 8) {
                this.oper = codedInputByteBufferNano.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
