/*
 * Holds a single unsigned 64-bit value, interval, as a protobuf nano message. A zero interval is
 * neither counted by computeSerializedSize nor written by writeTo, so a reader sees zero and an
 * absent field the same way. mergeFrom reads field 1 and skips the rest until the input ends.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartBeatRsp extends MessageNano {
    private static volatile HeartBeatRsp[] _emptyArray;
    public long interval;

    public static HeartBeatRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeatRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartBeatRsp() {
        clear();
    }

    public HeartBeatRsp clear() {
        this.interval = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long interval = this.interval;
        // Example: interval = 5 fits in one varint byte, so the field costs 2 bytes with its tag.
        return interval != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(1, interval) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long interval = this.interval;
        if (interval != 0) {
            output.writeUInt64(1, interval);
        }
        super.writeTo(output);
    }

    public HeartBeatRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with the varint wire type; if field 1 appears twice, the later
            // value wins.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.interval = input.readUInt64();
            }
        }
    }

    public static HeartBeatRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeatRsp(), data);
    }

    /**
     * Reads until the stream reports tag 0 or an end-group tag, so when this message is embedded
     * the caller must limit the stream to its bytes.
     */
    public static HeartBeatRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeatRsp().mergeFrom(input);
    }
}
