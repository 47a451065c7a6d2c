package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class RichTitleElement extends MessageNano {
    private static volatile RichTitleElement[] _emptyArray;

    public RichTitleElement() {
        clear();
    }

    public static RichTitleElement[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new RichTitleElement[0];
            }
        }
        return _emptyArray;
    }

    public RichTitleElement clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public RichTitleElement mergeFrom(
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

    public static RichTitleElement parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RichTitleElement(), data);
    }

    public static RichTitleElement parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new RichTitleElement().mergeFrom(input);
    }
}
