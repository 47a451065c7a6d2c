/*
 * Carries a room id and a machine code string as a protobuf nano message. Fields are written in
 * field-number order, roomId as field 1 then machineCode as field 2, each only when it is not at
 * its default. computeSerializedSize applies the same tests, so the size it reports matches what
 * writeTo emits. mergeFrom loops over tags until end of input and assigns each known field, so
 * parsing into a fresh instance leaves absent fields at the defaults clear set.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartBeatReq extends MessageNano {
    private static volatile HeartBeatReq[] _emptyArray;
    public String machineCode;
    /**
     * Sent as unsigned 64-bit; a value above Long.MAX_VALUE read from the wire shows up negative
     * here.
     */
    public long roomId;

    public static HeartBeatReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeatReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartBeatReq() {
        clear();
    }

    public HeartBeatReq clear() {
        this.roomId = 0;
        this.machineCode = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            // Example: roomId = 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        return !this.machineCode.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.machineCode) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        if (!this.machineCode.equals("")) {
            output.writeString(2, this.machineCode);
        }
        super.writeTo(output);
    }

    public HeartBeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint and tag 18 is field 2, length-delimited. Anything else
            // is skipped, and the skipped data is not kept for re-serialization.
            if (tag != 8) {
                if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.machineCode = input.readString();
                }
            } else {
                this.roomId = input.readUInt64();
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static HeartBeatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeatReq(), data);
    }

    public static HeartBeatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeatReq().mergeFrom(input);
    }
}
