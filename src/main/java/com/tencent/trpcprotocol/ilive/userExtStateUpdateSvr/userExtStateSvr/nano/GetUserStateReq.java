/*
 * Requests the state of one user, identified by an unsigned 64-bit id in field 1. writeTo and
 * computeSerializedSize both skip the id when it is zero, which leaves an empty encoding.
 * mergeFrom stores the last field-1 value it reads and skips everything else, and both parseFrom
 * overloads start from a freshly cleared instance.
 */
package com.tencent.trpcprotocol.ilive.userExtStateUpdateSvr.userExtStateSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GetUserStateReq extends MessageNano {
    private static volatile GetUserStateReq[] _emptyArray;
    public long userUid;

    public static GetUserStateReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserStateReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserStateReq() {
        clear();
    }

    public GetUserStateReq clear() {
        userUid = 0L;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // A userUid of 0 is not sent, so the receiver cannot tell an explicit zero from an unset
        // id.
        if (userUid != 0L) {
            output.writeUInt64(1, userUid);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (userUid != 0L) {
            // The size is 1 tag byte plus the varint length. An id of 150 needs 2 varint bytes
            // because it is at least 128, so the total is 3.
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, userUid);
        }
        return size;
    }

    public GetUserStateReq mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Because the value is read into a signed long, ids above Long.MAX_VALUE come back
                // negative, although they keep the same bit pattern.
                case 8: {
                    userUid = input.readUInt64();
                    break;
                }
            }
        }
    }

    public static GetUserStateReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserStateReq(), data);
    }

    public static GetUserStateReq parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GetUserStateReq().mergeFrom(input);
    }
}
