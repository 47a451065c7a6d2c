/*
 * Wraps a single precode string as field 1 of a nano protobuf message. An empty precode is the
 * default and is neither counted nor written, so a cleared reply encodes as zero bytes. mergeFrom
 * keeps the last field-1 value it reads and skips everything else.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetPrecodeReply extends MessageNano {
    private static volatile GetPrecodeReply[] _emptyArray;
    /**
     * Starts as the empty string rather than null, which the equals checks in
     * computeSerializedSize and writeTo rely on.
     */
    public String precode;

    public static GetPrecodeReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPrecodeReply(), data);
    }

    public static GetPrecodeReply[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetPrecodeReply[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetPrecodeReply parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetPrecodeReply().mergeFrom(input);
    }

    public GetPrecodeReply() {
        clear();
    }

    public GetPrecodeReply clear() {
        precode = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, precode = "abcd" costs 1 tag byte, 1 length byte and 4 UTF-8 bytes, 6 in
        // total.
        if (!precode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, precode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!precode.equals("")) {
            output.writeString(1, precode);
        }
        super.writeTo(output);
    }

    @Override
    public GetPrecodeReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, a length-prefixed string; a repeated
                // occurrence overwrites the earlier value.
                case 10: {
                    precode = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
