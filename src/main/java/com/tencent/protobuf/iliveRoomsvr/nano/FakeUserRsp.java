/*
 * Message with no fields of its own. clear() only resets the cached size, and sizing and writing
 * are left to the MessageNano base class. mergeFrom() consumes and discards every field it meets,
 * so any well-formed input parses to the same empty value.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FakeUserRsp extends MessageNano {
    private static volatile FakeUserRsp[] _emptyArray;

    public FakeUserRsp() {
        clear();
    }

    public static FakeUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FakeUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FakeUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FakeUserRsp(), data);
    }

    public FakeUserRsp clear() {
        this.cachedSize = -1;
        return this;
    }

    public static FakeUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FakeUserRsp().mergeFrom(input);
    }

    public FakeUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Every non-zero tag is unknown here. Parsing stops at the end of input (tag 0) or
            // when parseUnknownField reports an end-group tag.
            if (tag != 0) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
