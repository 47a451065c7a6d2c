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
public final class MsgString extends MessageNano {
    private static volatile MsgString[] _emptyArray;

    public MsgString() {
        clear();
    }

    public static MsgString[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new MsgString[0];
            }
        }
        return _emptyArray;
    }

    public MsgString clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public MsgString mergeFrom(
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

    public static MsgString parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MsgString(), data);
    }

    public static MsgString parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new MsgString().mergeFrom(input);
    }
}
