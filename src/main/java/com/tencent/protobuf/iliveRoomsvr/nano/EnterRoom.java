/*
 * Wraps one uint32 field, heartEnter, stored as protobuf field 5. Zero is its default and is never
 * written, so an instance holding 0 encodes to no bytes of its own. EventData carries it as its
 * field 8.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EnterRoom extends MessageNano {
    private static volatile EnterRoom[] _emptyArray;
    public int heartEnter;

    public static EnterRoom[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EnterRoom[0];
                }
            }
        }
        return _emptyArray;
    }

    public EnterRoom() {
        clear();
    }

    public EnterRoom clear() {
        this.heartEnter = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The tag for field 5 fits in one byte, so heartEnter = 1 gives 1 + 1 = 2 bytes; writeTo
        // guards with the same non-zero test.
        if (this.heartEnter != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.heartEnter);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.heartEnter != 0) {
            output.writeUInt32(5, this.heartEnter);
        }
        super.writeTo(output);
    }

    @Override
    public EnterRoom mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 40 = 5 << 3 | 0, that is field 5 with varint wire type; any other tag is skipped,
            // and an end-group tag stops the loop.
            if (tag == 40) {
                this.heartEnter = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Starts from a cleared instance, so an absent field reads as 0.
     */
    public static EnterRoom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterRoom(), data);
    }

    public static EnterRoom parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EnterRoom().mergeFrom(input);
    }
}
