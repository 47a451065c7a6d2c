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
public final class RoomidRouteConfig extends MessageNano {
    private static volatile RoomidRouteConfig[] _emptyArray;

    public RoomidRouteConfig() {
        clear();
    }

    public static RoomidRouteConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new RoomidRouteConfig[0];
            }
        }
        return _emptyArray;
    }

    public RoomidRouteConfig clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public RoomidRouteConfig mergeFrom(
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

    public static RoomidRouteConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomidRouteConfig(), data);
    }

    public static RoomidRouteConfig parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new RoomidRouteConfig().mergeFrom(input);
    }
}
