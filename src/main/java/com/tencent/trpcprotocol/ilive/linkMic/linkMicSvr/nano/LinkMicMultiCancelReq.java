/*
 * Carries one optional string, linkMicId, as protobuf field 1. computeSerializedSize and writeTo
 * both skip the field when it is empty, so their results agree. mergeFrom reads tags until the
 * input ends, keeps field 1 and skips anything else. The static parseFrom helpers build a fresh
 * instance and merge input into it.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicMultiCancelReq extends MessageNano {
    private static volatile LinkMicMultiCancelReq[] _emptyArray;
    /**
     * Empty string means unset; it is never written to the wire.
     */
    public String linkMicId;

    public LinkMicMultiCancelReq() {
        clear();
    }

    public static LinkMicMultiCancelReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LinkMicMultiCancelReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LinkMicMultiCancelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LinkMicMultiCancelReq(), data);
    }

    public static LinkMicMultiCancelReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LinkMicMultiCancelReq().mergeFrom(input);
    }

    public LinkMicMultiCancelReq clear() {
        // Reset to "" rather than null because computeSerializedSize and writeTo call equals on
        // this field and would throw on null.
        this.linkMicId = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: an empty id adds nothing, while "abc" adds one tag byte, one length byte and
        // three data bytes, 5 in all.
        return !this.linkMicId.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, this.linkMicId) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // This condition must match the one in computeSerializedSize, or the cached size would
        // disagree with the bytes actually written.
        if (!this.linkMicId.equals("")) {
            output.writeString(1, this.linkMicId);
        }
        super.writeTo(output);
    }

    public LinkMicMultiCancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2, the length-delimited type used for strings.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // If field 1 appears more than once, each read overwrites the last, so the final
                // value wins.
                this.linkMicId = input.readString();
            }
        }
    }
}
