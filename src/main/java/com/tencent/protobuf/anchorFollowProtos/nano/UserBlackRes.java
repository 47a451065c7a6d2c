/*
 * Wraps a single signed 32-bit result code as field 1 of a protobuf nano message. A zero result is
 * the default and is neither counted nor written, so it encodes to an empty byte array. Parsing
 * reads the value back from varint tag 8.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserBlackRes extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lazy-init lock.
     */
    private static volatile UserBlackRes[] _emptyArray;
    public int result;

    public static UserBlackRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserBlackRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public UserBlackRes() {
        clear();
    }

    public UserBlackRes clear() {
        this.result = 0;
        // Resetting the cached size to -1 forces a fresh size computation on next use.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.result != 0) {
            // The value is encoded as int32, so a negative result takes a full 10-byte varint plus
            // the tag byte, 11 bytes in all.
            return size + CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.result != 0) {
            output.writeInt32(1, this.result);
        }
        super.writeTo(output);
    }

    @Override
    public UserBlackRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 with varint wire type. Any other tag is skipped as unknown, and
                // either a false skip result or tag 0 ends parsing.
                if (tag == 8) {
                    this.result = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Builds a fresh message so no state from another parse leaks in; malformed bytes surface as
     * InvalidProtocolBufferNanoException.
     */
    public static UserBlackRes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserBlackRes(), data);
    }

    public static UserBlackRes parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserBlackRes().mergeFrom(input);
    }
}
