/*
 * Carries a return code and an optional nested UserInfo as a protobuf-nano message. Field 1,
 * retCode, is written only when it is non-zero. Field 2, userInfo, is written only when it is
 * non-null. computeSerializedSize and writeTo apply the same tests, so the reported size matches
 * the bytes written.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserData extends MessageNano {
    /**
     * Shared zero-length array, set up lazily under the library-wide lock; volatile for safe
     * publication.
     */
    private static volatile UserData[] _emptyArray;
    public int retCode;
    /**
     * Null means the nested message is absent and is neither counted nor written.
     */
    public UserInfo userInfo;

    public UserData() {
        clear();
    }

    public static UserData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserData[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserData parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserData(), data);
    }

    public static UserData parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new UserData().mergeFrom(input);
    }

    /**
     * Resets both fields and marks the cached size stale with -1 so it is recomputed.
     */
    public UserData clear() {
        retCode = 0;
        userInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (retCode != 0) {
            // A negative int32 is sign-extended to a ten-byte varint, so retCode = -1 costs one
            // tag byte plus ten.
            size += CodedOutputByteBufferNano.computeInt32Size(1, retCode);
        }
        if (userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, userInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (retCode != 0) {
            output.writeInt32(1, retCode);
        }
        if (userInfo != null) {
            output.writeMessage(2, userInfo);
        }
        super.writeTo(output);
    }

    @Override
    public UserData mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 signals the end of input.
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; tag 18 is field 2 length-delimited (2*8+2), merged
            // into any existing UserInfo.
            if (tag == 8) {
                retCode = input.readInt32();
            } else if (tag == 18) {
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                input.readMessage(userInfo);
            } else {
                // Skips tags it does not recognise; parseUnknownField returns false on an
                // end-group tag, which ends parsing of this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
