/*
 * Request message with a single string field, linkMicId, encoded as protobuf field 1. An empty
 * value is left out of both the size count and the output, and parsing restores whatever value the
 * input carries. Unrecognised fields are skipped during parsing and are not kept, so writeTo does
 * not reproduce them.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicQueryByMicIdReq extends MessageNano {
    private static volatile LinkMicQueryByMicIdReq[] _emptyArray;
    /**
     * Defaults to ""; only a non-empty value is encoded.
     */
    public String linkMicId;

    public LinkMicQueryByMicIdReq() {
        clear();
    }

    public static LinkMicQueryByMicIdReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LinkMicQueryByMicIdReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LinkMicQueryByMicIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LinkMicQueryByMicIdReq(), data);
    }

    public static LinkMicQueryByMicIdReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LinkMicQueryByMicIdReq().mergeFrom(input);
    }

    public LinkMicQueryByMicIdReq clear() {
        // Must not be null: the serialization methods call equals on it directly.
        this.linkMicId = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes; for a 200-byte
        // id that is 1 + 2 + 200 = 203.
        return !this.linkMicId.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, this.linkMicId) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Skipping the empty default keeps output identical to what computeSerializedSize
        // predicted.
        if (!this.linkMicId.equals("")) {
            output.writeString(1, this.linkMicId);
        }
        super.writeTo(output);
    }

    public LinkMicQueryByMicIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 encodes field number 1 (10 >> 3) with wire type 2 (10 & 7), a
            // length-delimited value.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.linkMicId = input.readString();
            }
        }
    }
}
