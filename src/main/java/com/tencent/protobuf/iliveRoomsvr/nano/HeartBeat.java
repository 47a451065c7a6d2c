/*
 * Carries one bytes field, bytesNickname, as field 1 of a protobuf nano message. An empty byte
 * array is treated as unset, so it is neither sized nor written, and parsing an empty message
 * leaves it empty.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class HeartBeat extends MessageNano {
    /**
     * Lazily created zero-length array shared by callers, built once under the library's lazy-init
     * lock.
     */
    private static volatile HeartBeat[] _emptyArray;
    public byte[] bytesNickname;

    public static HeartBeat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeat[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartBeat() {
        clear();
    }

    public HeartBeat clear() {
        // The shared empty array is the "unset" value that the size and write checks compare
        // against.
        this.bytesNickname = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Arrays.equals compares contents, so any zero-length array counts as unset, not only the
        // shared instance.
        if (!Arrays.equals(this.bytesNickname, WireFormatNano.EMPTY_BYTES)) {
            return size + CodedOutputByteBufferNano.computeBytesSize(1, this.bytesNickname);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.bytesNickname, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.bytesNickname);
        }
        super.writeTo(output);
    }

    public HeartBeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 10 is field 1, length-delimited; a repeated occurrence replaces the earlier
                // value rather than appending.
                this.bytesNickname = input.readBytes();
            }
        }
    }

    public static HeartBeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeat(), data);
    }

    public static HeartBeat parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeat().mergeFrom(input);
    }
}
