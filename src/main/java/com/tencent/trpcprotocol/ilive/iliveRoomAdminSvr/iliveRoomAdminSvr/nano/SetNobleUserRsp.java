/*
 * A protocol-buffer nano message that declares no fields. It takes its size and write behaviour
 * from MessageNano, and parsing consumes and discards every field it meets. The constructor and
 * both parseFrom methods still go through clear, so the cached size starts unknown.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SetNobleUserRsp extends MessageNano {
    private static volatile SetNobleUserRsp[] _emptyArray;

    public SetNobleUserRsp() {
        clear();
    }

    public static SetNobleUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetNobleUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SetNobleUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetNobleUserRsp(), data);
    }

    public SetNobleUserRsp clear() {
        // With no fields to reset, clearing only invalidates the cached size.
        this.cachedSize = -1;
        return this;
    }

    public static SetNobleUserRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SetNobleUserRsp().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public SetNobleUserRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        int readTag;
        // Keeps skipping fields until the input ends (tag 0) or parseUnknownField returns false on
        // an end-group tag.
        do {
            readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
        } while (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag));
        return this;
    }
}
