/*
 * Holds a response message that has no fields of its own. Parsing reads tags one by one and skips
 * each field until the input ends or an end-group tag appears. Size and output come from the base
 * class defaults, so an instance serializes to zero bytes.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicMultiApplyRsp extends MessageNano {
    /**
     * One zero-length array shared by all callers, created on first use; volatile lets the
     * double-checked locking in emptyArray publish it safely to other threads.
     */
    private static volatile LinkMicMultiApplyRsp[] _emptyArray;

    public LinkMicMultiApplyRsp() {
        clear();
    }

    public static LinkMicMultiApplyRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an array.
                if (_emptyArray == null) {
                    _emptyArray = new LinkMicMultiApplyRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LinkMicMultiApplyRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LinkMicMultiApplyRsp(), data);
    }

    public static LinkMicMultiApplyRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LinkMicMultiApplyRsp().mergeFrom(input);
    }

    public LinkMicMultiApplyRsp clear() {
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // instead of using a stale value.
        this.cachedSize = -1;
        return this;
    }

    public LinkMicMultiApplyRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // parseUnknownField skips the field's bytes and returns false only on an end-group
            // tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
