package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class UserLiveInfo extends MessageNano {
    private static volatile UserLiveInfo[] _emptyArray;

    public UserLiveInfo() {
        clear();
    }

    public static UserLiveInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new UserLiveInfo[0];
            }
        }
        return _emptyArray;
    }

    public UserLiveInfo clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public UserLiveInfo mergeFrom(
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

    public static UserLiveInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserLiveInfo(), data);
    }

    public static UserLiveInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new UserLiveInfo().mergeFrom(input);
    }
}
