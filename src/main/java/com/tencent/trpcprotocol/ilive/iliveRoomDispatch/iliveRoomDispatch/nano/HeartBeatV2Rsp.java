/*
 * Defines a protobuf nano message with no fields, so an instance carries only its presence on the
 * wire. clear only resets the cached size, and mergeFrom consumes and discards every field it
 * meets. parseFrom wraps both steps for a byte array or a coded stream.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartBeatV2Rsp extends MessageNano {
    private static volatile HeartBeatV2Rsp[] _emptyArray;

    public static HeartBeatV2Rsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeatV2Rsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartBeatV2Rsp() {
        clear();
    }

    public HeartBeatV2Rsp clear() {
        // -1 forces the size to be recomputed on the next query.
        this.cachedSize = -1;
        return this;
    }

    public HeartBeatV2Rsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // No known fields: skip everything until end of input
        while (true) {
            int tag = input.readTag();
            // Also stops when parseUnknownField reports an end-group tag; nothing read is stored.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HeartBeatV2Rsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeatV2Rsp(), data);
    }

    public static HeartBeatV2Rsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeatV2Rsp().mergeFrom(input);
    }
}
