/*
 * Declares no fields of its own. mergeFrom skips every field it meets and stops at tag 0, and size
 * and writing are inherited unchanged from MessageNano. Parsing well-formed bytes therefore yields
 * an instance with nothing set.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class FakeUserRsp extends MessageNano {

    /**
     * Built once under the library's lazy-init lock and then shared; a zero-length array holds
     * nothing that could change.
     */
    private static volatile FakeUserRsp[] _emptyArray;
    public static FakeUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FakeUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public FakeUserRsp() {
        clear();
    }

    public FakeUserRsp clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public FakeUserRsp mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Each field is skipped, not kept; a false result from the skip ends the parse
                    // at once.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Wraps the bytes and merges them into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static FakeUserRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FakeUserRsp(), data);
    }

    public static FakeUserRsp parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new FakeUserRsp().mergeFrom(input);
    }
}
