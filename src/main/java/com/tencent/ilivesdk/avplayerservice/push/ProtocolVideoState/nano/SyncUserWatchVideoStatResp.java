/*
 * Protobuf nano message holding one unsigned 32-bit result code as field 1. Construction clears it
 * to 0, parseFrom fills a fresh instance from bytes or a stream, and the MessageNano base
 * serializes it through computeSerializedSize and then writeTo.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SyncUserWatchVideoStatResp extends MessageNano {
    private static volatile SyncUserWatchVideoStatResp[] _emptyArray;
    /**
     * Read as uint32 into a Java int, so wire values above Integer.MAX_VALUE come back negative.
     */
    public int result;

    public static SyncUserWatchVideoStatResp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncUserWatchVideoStatResp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SyncUserWatchVideoStatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncUserWatchVideoStatResp(), data);
    }

    public static SyncUserWatchVideoStatResp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncUserWatchVideoStatResp().mergeFrom(input);
    }

    public SyncUserWatchVideoStatResp() {
        clear();
    }

    public SyncUserWatchVideoStatResp clear() {
        this.result = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // Field 1 is sized and written even when result is 0, so a default message still encodes
        // as two bytes: tag 8 and a one-byte varint 0.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt32(1, this.result);
        super.writeTo(output);
    }

    public SyncUserWatchVideoStatResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type, since (1 << 3) | 0 = 8.
            if (tag == 8) {
                this.result = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
