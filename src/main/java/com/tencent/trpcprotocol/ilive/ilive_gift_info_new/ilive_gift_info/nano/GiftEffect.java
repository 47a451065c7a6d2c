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
public final class GiftEffect extends MessageNano {
    private static volatile GiftEffect[] _emptyArray;

    public GiftEffect() {
        clear();
    }

    public static GiftEffect[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new GiftEffect[0];
            }
        }
        return _emptyArray;
    }

    public GiftEffect clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public GiftEffect mergeFrom(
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

    public static GiftEffect parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiftEffect(), data);
    }

    public static GiftEffect parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new GiftEffect().mergeFrom(input);
    }
}
