package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class TransMsg extends MessageNano {
    private static volatile TransMsg[] _emptyArray;

    public TransMsg() {
        clear();
    }

    public static TransMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new TransMsg[0];
            }
        }
        return _emptyArray;
    }

    public TransMsg clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public TransMsg mergeFrom(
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

    public static TransMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TransMsg(), data);
    }

    public static TransMsg parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new TransMsg().mergeFrom(input);
    }
}
