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
public final class RoomUserNumInfo extends MessageNano {
    private static volatile RoomUserNumInfo[] _emptyArray;

    public RoomUserNumInfo() {
        clear();
    }

    public static RoomUserNumInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new RoomUserNumInfo[0];
            }
        }
        return _emptyArray;
    }

    public RoomUserNumInfo clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public RoomUserNumInfo mergeFrom(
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

    public static RoomUserNumInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomUserNumInfo(), data);
    }

    public static RoomUserNumInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new RoomUserNumInfo().mergeFrom(input);
    }
}
