/*
 * Response holding a single unsigned 64-bit love count as protobuf nano field 1, with the usual
 * clear, write, size and parse methods. A count of 0 is not written, so an empty message and a
 * count of 0 decode to the same result.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetFreeLoveInfoRsp extends MessageNano {
    private static volatile GetFreeLoveInfoRsp[] _emptyArray;
    public long loveNum;

    public static GetFreeLoveInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetFreeLoveInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetFreeLoveInfoRsp() {
        clear();
    }

    public GetFreeLoveInfoRsp clear() {
        this.loveNum = 0;
        // -1 marks the cached serialized size as out of date.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long loveNum = this.loveNum;
        if (loveNum != 0) {
            // Encoded as a varint. For example, 300 takes two bytes plus one tag byte, while any
            // negative long takes ten bytes.
            output.writeUInt64(1, loveNum);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long loveNum = this.loveNum;
        if (loveNum != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(1, loveNum);
        }
        return size;
    }

    @Override
    public GetFreeLoveInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                // Tag 8 is field 1 with wire type 0. A later occurrence overwrites an earlier one.
                this.loveNum = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static GetFreeLoveInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetFreeLoveInfoRsp(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or a false skip result, so a caller can
     * parse from a stream it already holds.
     */
    public static GetFreeLoveInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetFreeLoveInfoRsp().mergeFrom(input);
    }
}
