package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class LeaveRoomEvent extends MessageNano {
    private static volatile LeaveRoomEvent[] _emptyArray;

    public LeaveRoomEvent() {
        clear();
    }

    public static LeaveRoomEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new LeaveRoomEvent[0];
            }
        }
        return _emptyArray;
    }

    public LeaveRoomEvent clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public LeaveRoomEvent mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LeaveRoomEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LeaveRoomEvent(), data);
    }

    public static LeaveRoomEvent parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new LeaveRoomEvent().mergeFrom(input);
    }
}
