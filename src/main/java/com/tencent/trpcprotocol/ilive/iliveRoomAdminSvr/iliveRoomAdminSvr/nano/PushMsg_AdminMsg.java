/*
 * Holds an unsigned 32-bit type value and an opaque byte payload as a protocol buffer message, and
 * converts them to and from the nano wire format. parseFrom creates a cleared instance and passes
 * it to mergeFrom. computeSerializedSize and writeTo apply the same tests in the same order, so
 * size and output agree. The payload is kept as raw bytes and is not decoded here.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

public final class PushMsg_AdminMsg extends MessageNano {
    private static volatile PushMsg_AdminMsg[] _emptyArray;
    public int msgType;

    /**
     * clear sets this to the shared empty byte array, not null.
     */
    public byte[] msg;

    public PushMsg_AdminMsg() {
        clear();
    }

    public static PushMsg_AdminMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMsg_AdminMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PushMsg_AdminMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_AdminMsg(), data);
    }

    public static PushMsg_AdminMsg parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new PushMsg_AdminMsg().mergeFrom(input);
    }

    public PushMsg_AdminMsg clear() {
        msgType = 0;
        msg = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (msgType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, msgType);
        }
        // Arrays.equals compares contents, so any zero-length array counts as empty and is
        // omitted, not only the shared constant.
        if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, msg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (msgType != 0) {
            output.writeUInt32(1, msgType);
        }
        if (!Arrays.equals(msg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, msg);
        }
        super.writeTo(output);
    }

    @Override
    public PushMsg_AdminMsg mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint; tag 18 is field 2 as length-prefixed bytes.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    msgType = input.readUInt32();
                    break;
                }
                case 18: {
                    // A later occurrence replaces the earlier payload rather than appending to it.
                    msg = input.readBytes();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // Other tags are skipped; a false result ends this message.
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
