/*
 * Wraps one unsigned 32-bit number, type, as a protobuf nano message. clear sets it to zero, and
 * both computeSerializedSize and writeTo leave out a zero type, so only a non-zero type reaches
 * the wire. mergeFrom sets type from field 1 and skips anything else.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartKick extends MessageNano {
    private static volatile HeartKick[] _emptyArray;
    /**
     * Held in a Java int although the wire type is uint32; zero is the default and is never
     * written.
     */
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
        int type = this.type;
        // Example: type = 2 costs 1 tag byte and 1 varint byte, 2 bytes; type = 200 needs a 2-byte
        // varint, 3 bytes.
        return type != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(1, type) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int type = this.type;
        if (type != 0) {
            output.writeUInt32(1, type);
        }
        super.writeTo(output);
    }

    public HeartKick mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; a false return from parseUnknownField means an
            // end-group tag, which ends this message.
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
