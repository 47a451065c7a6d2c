/*
 * Defines an empty message type with no fields that parses by skipping every field it receives.
 * Its size and writing are left to the MessageNano base methods, so the message carries meaning
 * only through its type.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LeaveRoom extends MessageNano {
    /**
     * Lazily built shared zero-length array, guarded by the library's lazy-init lock.
     */
    private static volatile LeaveRoom[] _emptyArray;

    public static LeaveRoom[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LeaveRoom[0];
                }
            }
        }
        return _emptyArray;
    }

    public LeaveRoom() {
        clear();
    }

    public LeaveRoom clear() {
        this.cachedSize = -1;
        return this;
    }

    public LeaveRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag means the input is exhausted; otherwise the field is skipped, and an
            // end-group tag ends the loop.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LeaveRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LeaveRoom(), data);
    }

    public static LeaveRoom parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LeaveRoom().mergeFrom(input);
    }
}
