/*
 * Wraps a single unsigned 64-bit value as field 5 of a protocol buffer message, with size, write
 * and parse methods that agree on when the value is present.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EnterRoomEvent extends  MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray and created lazily under the runtime lock.
     */
    private static volatile EnterRoomEvent[] _emptyArray;
    public long heartEnter;

    public EnterRoomEvent() {
        this.clear();
    }

    public static EnterRoomEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EnterRoomEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public static EnterRoomEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterRoomEvent(), data);
    }

    public EnterRoomEvent clear() {
        // Zero is the default and is left off the wire, so a cleared instance adds no bytes beyond
        // the base class output.
        this.heartEnter = 0L;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.heartEnter != 0L) {
            // The size counts one tag byte plus a varint of 1 to 10 bytes; a Java long above
            // Long.MAX_VALUE reads as negative but still encodes all 64 bits, taking the full 10
            // bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.heartEnter);
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.heartEnter != 0L) {
            output.writeUInt64(5, this.heartEnter);
        }

        super.writeTo(output);
    }

    public static EnterRoomEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new EnterRoomEvent()).mergeFrom(input);
    }

    public EnterRoomEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // Tag 40 is field 5 with varint wire type (5 << 3 | 0); a repeated occurrence
                // overwrites the earlier value.
                case 40:
                    this.heartEnter = input.readUInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
