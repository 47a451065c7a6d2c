/*
 * Holds one text field and converts it to and from the protocol buffer wire format using the nano
 * runtime. computeSerializedSize and writeTo both skip an empty msg, so the size they report
 * matches the bytes they write. Both parseFrom overloads start from a newly built instance and
 * read through mergeFrom. The constructor calls clear, so msg starts as "" and not null.
 */
package com.tencent.trpcprotocol.test.find.echoSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HelloReply extends
        MessageNano {

    /**
     * Shared zero-length array, created on first use; volatile lets the double-checked lock below
     * publish it to other threads.
     */
    private static volatile HelloReply[] _emptyArray;
    public String msg;

    public HelloReply() {
        clear();
    }

    public static HelloReply[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HelloReply[0];
                }
            }
        }
        return _emptyArray;
    }

    public static HelloReply parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HelloReply(), data);
    }

    public HelloReply clear() {
        msg = "";
        // -1 marks the cached size as unknown, so the size is recomputed after msg changes.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // An empty msg is the default and is left off the wire; "hi" adds 4 bytes: one tag byte,
        // one length byte and two UTF-8 bytes.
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

    public static HelloReply parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new HelloReply().mergeFrom(input);
    }

    @Override
    public HelloReply mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop at case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; parseUnknownField returns false on an end-group
                    // tag, which stops parsing here.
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
