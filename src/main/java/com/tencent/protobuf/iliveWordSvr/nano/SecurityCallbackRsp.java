/*
 * Models a reply that carries no fields. It overrides neither computeSerializedSize nor writeTo,
 * so both come unchanged from MessageNano. Parsing consumes and discards whatever fields the input
 * holds.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SecurityCallbackRsp extends MessageNano {
    private static volatile SecurityCallbackRsp[] _emptyArray;

    /**
     * Double-checked lazy creation of one shared zero-length array.
     */
    public static SecurityCallbackRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SecurityCallbackRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public SecurityCallbackRsp() {
        clear();
    }

    /**
     * Only resets the cached size to -1, since there is no field state to clear.
     */
    public SecurityCallbackRsp clear() {
        cachedSize = -1;
        return this;
    }

    /**
     * Every nonzero tag goes to the default branch and is skipped. Reading ends at tag 0 or at an
     * end-group tag, so input with any well-formed fields yields an empty message.
     */
    @Override
    public SecurityCallbackRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
            }
        }
    }

    /**
     * Malformed or truncated bytes still raise InvalidProtocolBufferNanoException, even though
     * their contents are discarded.
     */
    public static SecurityCallbackRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SecurityCallbackRsp(), data);
    }

    public static SecurityCallbackRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SecurityCallbackRsp().mergeFrom(input);
    }
}
