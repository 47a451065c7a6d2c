package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class NewsItemStructs$BubbleV2Res extends MessageNano {
    private static volatile NewsItemStructs$BubbleV2Res[] _emptyArray;

    public NewsItemStructs$BubbleV2Res() {
        clear();
    }

    public static NewsItemStructs$BubbleV2Res[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new NewsItemStructs$BubbleV2Res[0];
            }
        }
        return _emptyArray;
    }

    public NewsItemStructs$BubbleV2Res clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public NewsItemStructs$BubbleV2Res mergeFrom(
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

    public static NewsItemStructs$BubbleV2Res parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsItemStructs$BubbleV2Res(), data);
    }

    public static NewsItemStructs$BubbleV2Res parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsItemStructs$BubbleV2Res().mergeFrom(input);
    }
}
