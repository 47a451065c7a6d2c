/*
 * Holds one text field as a request message and converts it to and from the protocol buffer wire
 * format using the nano runtime. computeSerializedSize and writeTo both skip an empty msg, so the
 * size they report matches the bytes they write. Both parseFrom overloads fill a new instance
 * through mergeFrom. The constructor calls clear, so msg is never null at the start.
 */
package com.tencent.trpcprotocol.test.find.echoSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HelloRequest extends
        MessageNano {

    /**
     * Shared zero-length array, built lazily; volatile together with the double-checked lock lets
     * other threads see the finished array.
     */
    private static volatile HelloRequest[] _emptyArray;
    public String msg;

    public HelloRequest() {
        clear();
    }

    public static HelloRequest[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HelloRequest[0];
                }
            }
        }
        return _emptyArray;
    }

    public static HelloRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HelloRequest(), data);
    }

    public HelloRequest clear() {
        msg = "";
        // -1 marks the cached size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty msg is the default and is not written; "abc" adds 5 bytes: one tag byte, one
        // length byte and three UTF-8 bytes.
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.msg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.msg.equals("")) {
            output.writeString(1, this.msg);
        }
        super.writeTo(output);
    }

    public static HelloRequest parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new HelloRequest().mergeFrom(input);
    }

    @Override
    public HelloRequest mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A tag of 0 means the input is used up, and case 0 returns.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped; parseUnknownField returns false on an
                    // end-group tag, which ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string.
                case 10: {
                    this.msg = input.readString();
                    break;
                }
            }
        }
    }
}
