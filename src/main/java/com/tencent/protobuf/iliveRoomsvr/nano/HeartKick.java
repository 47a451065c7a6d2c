/*
 * Carries a single unsigned 32-bit type value as field 1 of a protobuf nano message. A type of 0
 * is the default and is left out of both the size and the encoded bytes, so decoding an empty
 * message gives 0 again.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartKick extends MessageNano {
    /**
     * Shared zero-length array, created once under the library lock and reused afterwards.
     */
    private static volatile HeartKick[] _emptyArray;
    public int type;

    public static HeartKick[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartKick[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartKick() {
        clear();
    }

    public HeartKick clear() {
        this.type = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != 0) {
            // A uint32 costs one tag byte plus its varint; for example, type 5 takes 2 bytes and
            // type 300 takes 3.
            return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.type != 0) {
            output.writeUInt32(1, this.type);
        }
        super.writeTo(output);
    }

    public HeartKick mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; any other tag is skipped, and the loop stops when the
            // input ends or an end-group tag is reached.
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.type = input.readUInt32();
            }
        }
    }

    public static HeartKick parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartKick(), data);
    }

    public static HeartKick parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartKick().mergeFrom(input);
    }
}
