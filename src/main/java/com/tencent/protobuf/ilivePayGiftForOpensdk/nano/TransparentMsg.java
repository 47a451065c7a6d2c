package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class TransparentMsg extends MessageNano {
    private static volatile TransparentMsg[] _emptyArray;

    public TransparentMsg() {
        clear();
    }

    public static TransparentMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new TransparentMsg[0];
            }
        }
        return _emptyArray;
    }

    public TransparentMsg clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public TransparentMsg mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static TransparentMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TransparentMsg(), data);
    }

    public static TransparentMsg parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new TransparentMsg().mergeFrom(input);
    }
}
