/*
 * Defines a leave-room reply with no fields of its own. Its clear() only resets the cached size,
 * and parsing reads and discards whatever fields arrive. Encoding has no overrides here and relies
 * on the MessageNano base methods.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LeaveLiveRoomRsp extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock.
     */
    private static volatile LeaveLiveRoomRsp[] _emptyArray;

    public static LeaveLiveRoomRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LeaveLiveRoomRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public LeaveLiveRoomRsp() {
        clear();
    }

    public LeaveLiveRoomRsp clear() {
        this.cachedSize = -1;
        return this;
    }

    public LeaveLiveRoomRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Every tag is unknown here, so each field is skipped; reading stops at end of input
            // or when an end-group tag makes the skip return false.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LeaveLiveRoomRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LeaveLiveRoomRsp(), data);
    }

    public static LeaveLiveRoomRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LeaveLiveRoomRsp().mergeFrom(input);
    }
}
