/*
 * Wraps one raw byte string, field 1 with the length-delimited wire type, as a protobuf message
 * handled by the nano runtime. clear resets the bytes to the library's shared empty array. Both
 * computeSerializedSize and writeTo leave the field out when its content equals that empty array,
 * so an empty text round-trips as an absent field and parsing leaves the cleared default.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class TextElement extends MessageNano {
    private static volatile TextElement[] _emptyArray;
    public byte[] text;

    public TextElement() {
        clear();
    }

    public static TextElement[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TextElement[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TextElement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TextElement(), data);
    }

    public static TextElement parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TextElement().mergeFrom(input);
    }

    public TextElement clear() {
        text = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Arrays.equals compares content, so any zero-length array is omitted, not only the shared
        // constant; a five-byte text costs one tag byte, one length byte and five data bytes,
        // seven in all.
        if (!Arrays.equals(text, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, text);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(text, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, text);
        }
        super.writeTo(output);
    }

    @Override
    public TextElement mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2; readBytes returns the length-prefixed
                // payload, which replaces any earlier value.
                case 10: {
                    text = input.readBytes();
                    break;
                }
            }
        }
    }
}
