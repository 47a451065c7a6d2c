/*
 * A message with no fields of its own. clear only resets the cached size, sizing and writing fall
 * back to the base class, and mergeFrom reads past and discards every field it meets.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EnterLiveRoomRsp extends MessageNano {
    private static volatile EnterLiveRoomRsp[] _emptyArray;

    public static EnterLiveRoomRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EnterLiveRoomRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public EnterLiveRoomRsp() {
        clear();
    }

    public EnterLiveRoomRsp clear() {
        this.cachedSize = -1;
        return this;
    }

    @Override
    public EnterLiveRoomRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag is skipped through parseUnknownField. The loop ends at end of input (tag 0) or
        // when an end-group tag makes that call return false; nothing read is kept.
        int tag;
        do {
            tag = input.readTag();
            if (tag == 0) {
                return this;
            }
        } while (WireFormatNano.parseUnknownField(input, tag));
        return this;
    }

    /**
     * Parsing checks that the bytes are well formed, even though no value survives.
     */
    public static EnterLiveRoomRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterLiveRoomRsp(), data);
    }

    public static EnterLiveRoomRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EnterLiveRoomRsp().mergeFrom(input);
    }
}
