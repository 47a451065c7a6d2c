/*
 * Wraps a single opaque byte payload as field 1 of a protocol buffer message and converts it to
 * and from the nano wire format. parseFrom creates a cleared instance and fills it through
 * mergeFrom. computeSerializedSize and writeTo both omit the payload when it is empty, so a
 * cleared message adds no bytes of its own.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public final class PushMsg_KickOutSomebody extends MessageNano {
    /**
     * Shared zero-length array, created lazily with double-checked locking on the library's init
     * lock.
     */
    private static volatile PushMsg_KickOutSomebody[] _emptyArray;
    public byte[] msg;

    public PushMsg_KickOutSomebody() {
        clear();
    }

    public static PushMsg_KickOutSomebody[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMsg_KickOutSomebody[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PushMsg_KickOutSomebody parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_KickOutSomebody(), data);
    }

    public static PushMsg_KickOutSomebody parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new PushMsg_KickOutSomebody().mergeFrom(input);
    }

    public PushMsg_KickOutSomebody clear() {
        msg = WireFormatNano.EMPTY_BYTES;
        // Marks the cached size stale so it is recomputed after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Compares contents, so any zero-length array is treated as empty and left off the wire.
        if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, msg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, msg);
        }
        super.writeTo(output);
    }

    @Override
    public PushMsg_KickOutSomebody mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type; a repeat replaces the
                // earlier bytes.
                case 10: {
                    msg = input.readBytes();
                    break;
                }
                default: {
                    // Unknown tags are skipped; a false result ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
