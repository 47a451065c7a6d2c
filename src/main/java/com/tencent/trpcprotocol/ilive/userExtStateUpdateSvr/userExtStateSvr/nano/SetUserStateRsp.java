/*
 * Represents an acknowledgement with no fields. It does not override writeTo or
 * computeSerializedSize, so it inherits the MessageNano defaults, which encode nothing and report
 * a size of 0. mergeFrom skips every tag until the input ends or an end-group tag appears. A
 * successful parse therefore only confirms that the bytes are well-formed.
 */
package com.tencent.trpcprotocol.ilive.userExtStateUpdateSvr.userExtStateSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SetUserStateRsp extends MessageNano {
    private static volatile SetUserStateRsp[] _emptyArray;

    public static SetUserStateRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetUserStateRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public SetUserStateRsp() {
        clear();
    }

    /**
     * There are no fields to reset, so clearing only marks the cached size as stale.
     */
    public SetUserStateRsp clear() {
        cachedSize = -1;
        return this;
    }

    public SetUserStateRsp mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Every field is unknown to this message and is skipped without being kept.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Malformed input still throws InvalidProtocolBufferNanoException even though no content is
     * kept.
     */
    public static SetUserStateRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetUserStateRsp(), data);
    }

    public static SetUserStateRsp parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SetUserStateRsp().mergeFrom(input);
    }
}
