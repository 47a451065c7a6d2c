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
public final class ShowMyFollowManagerRsp extends MessageNano {
    private static volatile ShowMyFollowManagerRsp[] _emptyArray;

    public ShowMyFollowManagerRsp() {
        clear();
    }

    public static ShowMyFollowManagerRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new ShowMyFollowManagerRsp[0];
            }
        }
        return _emptyArray;
    }

    public ShowMyFollowManagerRsp clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public ShowMyFollowManagerRsp mergeFrom(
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

    public static ShowMyFollowManagerRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ShowMyFollowManagerRsp(), data);
    }

    public static ShowMyFollowManagerRsp parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new ShowMyFollowManagerRsp().mergeFrom(input);
    }
}
