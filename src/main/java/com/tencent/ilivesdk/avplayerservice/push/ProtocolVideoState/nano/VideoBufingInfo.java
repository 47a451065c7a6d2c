/*
 * Protobuf nano message with a uint64 uin as field 1 and a uint32 videoChanel as field 2. The
 * constructor calls clear so both start at 0, parseFrom builds a fresh instance and feeds it to
 * mergeFrom, and serialization runs through computeSerializedSize and then writeTo via the
 * MessageNano base.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VideoBufingInfo extends MessageNano {
    private static volatile VideoBufingInfo[] _emptyArray;
    /**
     * Held in a long, so uint64 values above Long.MAX_VALUE appear negative in Java.
     */
    public long uin;
    public int videoChanel;

    public static VideoBufingInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoBufingInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static VideoBufingInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VideoBufingInfo(), data);
    }

    public static VideoBufingInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VideoBufingInfo().mergeFrom(input);
    }

    public VideoBufingInfo() {
        clear();
    }

    public VideoBufingInfo clear() {
        this.uin = 0;
        this.videoChanel = 0;
        // Invalidates the cached size so the base class recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // Both fields are always counted; for example uin 300 and videoChanel 0 take 1 + 2 + 1 + 1
        // = 5 bytes, as 300 needs a two-byte varint.
        return (super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt64Size(1, this.uin)) + CodedOutputByteBufferNano.computeUInt32Size(2, this.videoChanel);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt64(1, this.uin);
        output.writeUInt32(2, this.videoChanel);
        super.writeTo(output);
    }

    public VideoBufingInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both with varint wire type.
            if (tag == 8) {
                this.uin = input.readUInt64();
            } else if (tag == 16) {
                this.videoChanel = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
