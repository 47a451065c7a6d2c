package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class LinkConfig extends MessageNano {
    private static volatile LinkConfig[] _emptyArray;

    public LinkConfig() {
        clear();
    }

    public static LinkConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new LinkConfig[0];
            }
        }
        return _emptyArray;
    }

    public LinkConfig clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public LinkConfig mergeFrom(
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

    public static LinkConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LinkConfig(), data);
    }

    public static LinkConfig parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new LinkConfig().mergeFrom(input);
    }
}
