/*
 * Represents a response message with no declared fields. clear() only resets the cached size, and
 * mergeFrom() reads tags until the input ends, skipping each field it finds without storing it. It
 * declares no writeTo or computeSerializedSize, so serialization falls to the MessageNano base
 * class.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PersonalLiveOnlineRsp extends MessageNano {
    private static volatile PersonalLiveOnlineRsp[] _emptyArray;

    public PersonalLiveOnlineRsp() {
        clear();
    }

    public static PersonalLiveOnlineRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PersonalLiveOnlineRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PersonalLiveOnlineRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PersonalLiveOnlineRsp(), data);
    }

    public PersonalLiveOnlineRsp clear() {
        this.cachedSize = -1;
        return this;
    }

    public static PersonalLiveOnlineRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new PersonalLiveOnlineRsp().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public PersonalLiveOnlineRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // Every nonzero tag is unknown here and is consumed by parseUnknownField; only an
            // end-group tag makes it return false and stop early.
            if (readTag != 0) {
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }
}
