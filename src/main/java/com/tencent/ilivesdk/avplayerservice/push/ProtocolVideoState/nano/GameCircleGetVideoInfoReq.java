/*
 * Encodes and decodes a protobuf nano request message with two byte-string fields and one unsigned
 * 64-bit app id. clear() sets the defaults. writeTo and computeSerializedSize must walk the same
 * fields under the same conditions, so the computed size matches the bytes written. mergeFrom
 * reads tags in a loop until the input ends, overwriting each field as it appears.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameCircleGetVideoInfoReq extends MessageNano {

    /**
     * Shared zero-length array, built lazily under the library's lock. The volatile field plus the
     * second null check ensure the double-checked init publishes a single instance.
     */
    private static volatile GameCircleGetVideoInfoReq[] _emptyArray;
    public byte[] sessionid;
    public byte[] uuid;
    public long openAppid;

    public GameCircleGetVideoInfoReq() {
        clear();
    }

    public static GameCircleGetVideoInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleGetVideoInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
     * filled message.
     */
    public static GameCircleGetVideoInfoReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleGetVideoInfoReq(), data);
    }

    public static GameCircleGetVideoInfoReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleGetVideoInfoReq().mergeFrom(input);
    }

    public GameCircleGetVideoInfoReq clear() {
        sessionid = WireFormatNano.EMPTY_BYTES;
        uuid = WireFormatNano.EMPTY_BYTES;
        openAppid = 0L;
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // uuid is field 1 and sessionid is field 2, and both are counted even when empty.
        // openAppid is skipped at zero, matching writeTo.
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.uuid);
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.sessionid);
        if (this.openAppid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.openAppid);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeBytes(1, this.uuid);
        output.writeBytes(2, this.sessionid);
        if (this.openAppid != 0L) {
            output.writeUInt64(3, this.openAppid);
        }
        super.writeTo(output);
    }

    @Override
    public GameCircleGetVideoInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three plus the wire type. 10 is field 1
            // length-delimited, 18 is field 2 length-delimited and 24 is field 3 varint. A tag of
            // 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.uuid = input.readBytes();
                    break;
                }
                case 18: {
                    this.sessionid = input.readBytes();
                    break;
                }
                case 24: {
                    this.openAppid = input.readUInt64();
                    break;
                }
                default: {
                    // Unknown fields are skipped so messages with extra fields still parse. A
                    // false return, which the library gives for an end-group tag, stops parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                }
            }
        }
    }
}
