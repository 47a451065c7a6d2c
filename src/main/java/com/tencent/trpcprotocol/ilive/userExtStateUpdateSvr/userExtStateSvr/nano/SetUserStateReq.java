/*
 * Asks for one user's state to be set by sending three unsigned fields: a 64-bit user id, a 32-bit
 * category and a 64-bit value. writeTo and computeSerializedSize omit each field while it is zero
 * and apply the same tests, so the two stay consistent. mergeFrom overwrites each field with the
 * last occurrence it reads and skips unknown fields, then stops at the end of the input.
 */
package com.tencent.trpcprotocol.ilive.userExtStateUpdateSvr.userExtStateSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SetUserStateReq extends MessageNano {
    private static volatile SetUserStateReq[] _emptyArray;
    public long userUid;
    /**
     * This is a uint32 on the wire held in a signed int, so values of 2^31 and above appear
     * negative in Java. Because writeUInt32 encodes the raw bits, they round-trip unchanged.
     */
    public int stateCategory;
    public long stateValue;

    public static SetUserStateReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetUserStateReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public SetUserStateReq() {
        clear();
    }

    public SetUserStateReq clear() {
        userUid = 0L;
        stateCategory = 0;
        stateValue = 0L;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (userUid != 0L) {
            output.writeUInt64(1, userUid);
        }
        if (stateCategory != 0) {
            output.writeUInt32(2, stateCategory);
        }
        // A stateValue of 0 is not written. Setting a state to zero therefore produces the same
        // bytes as leaving it unset, and the receiver sees only the default.
        if (stateValue != 0L) {
            output.writeUInt64(3, stateValue);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (userUid != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, userUid);
        }
        if (stateCategory != 0) {
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(2, stateCategory);
        }
        if (stateValue != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(3, stateValue);
        }
        return size;
    }

    /**
     * The instance is not cleared first. Fields that are absent from the input keep their current
     * values, so parseFrom is the way to get a clean decode.
     */
    public SetUserStateReq mergeFrom(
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
                case 8: {
                    userUid = input.readUInt64();
                    break;
                }
                case 16: {
                    stateCategory = input.readUInt32();
                    break;
                }
                // Tag 24 is field 3 with varint wire type, because (3 << 3) | 0 = 24.
                case 24: {
                    stateValue = input.readUInt64();
                    break;
                }
            }
        }
    }

    public static SetUserStateReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetUserStateReq(), data);
    }

    public static SetUserStateReq parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SetUserStateReq().mergeFrom(input);
    }
}
