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
public final class NewsItemStructs$Item extends MessageNano {
    private static volatile NewsItemStructs$Item[] _emptyArray;

    public NewsItemStructs$Item() {
        clear();
    }

    public static NewsItemStructs$Item[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new NewsItemStructs$Item[0];
            }
        }
        return _emptyArray;
    }

    public NewsItemStructs$Item clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public NewsItemStructs$Item mergeFrom(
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

    public static NewsItemStructs$Item parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewsItemStructs$Item(), data);
    }

    public static NewsItemStructs$Item parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new NewsItemStructs$Item().mergeFrom(input);
    }
}
