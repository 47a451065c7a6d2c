/*
 * Empty protobuf nano response message with no fields of its own. Writing and sizing are inherited
 * from MessageNano, and parsing only skips over whatever fields arrive.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SendFreeLoveRsp extends MessageNano {
    private static volatile SendFreeLoveRsp[] _emptyArray;

    public static SendFreeLoveRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SendFreeLoveRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public SendFreeLoveRsp() {
        clear();
    }

    public SendFreeLoveRsp clear() {
        // Only the cached size is reset, since there are no fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public SendFreeLoveRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static SendFreeLoveRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendFreeLoveRsp(), data);
    }

    public static SendFreeLoveRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendFreeLoveRsp().mergeFrom(input);
    }
}
