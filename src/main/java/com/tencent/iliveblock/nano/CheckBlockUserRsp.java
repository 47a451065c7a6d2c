/*
 * Carries four unsigned 32-bit varint fields, numbered 1 to 4 in the order result, ignored,
 * hidden, isSkip. Each field is written only when it is non-zero. computeSerializedSize() applies
 * the same non-zero tests in the same order, so the computed length matches the bytes writeTo()
 * produces. mergeFrom() maps tags 8, 16, 24 and 32 (field number shifted left by three, varint
 * wire type 0) back to the fields, and later occurrences replace earlier ones.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CheckBlockUserRsp extends MessageNano {
    private static volatile CheckBlockUserRsp[] _emptyArray;
    public int hidden;
    public int ignored;
    public int isSkip;
    public int result;

    public CheckBlockUserRsp() {
        clear();
    }

    public static CheckBlockUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CheckBlockUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CheckBlockUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CheckBlockUserRsp(), data);
    }

    /**
     * Resets every field to 0, the value the encoder treats as absent, so a reused instance does
     * not carry values over from a previous message.
     */
    public CheckBlockUserRsp clear() {
        this.result = 0;
        this.ignored = 0;
        this.hidden = 0;
        this.isSkip = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.result != 0) {
            // UInt32 sizing treats a negative int as unsigned. For example, -1 counts as
            // 0xFFFFFFFF and takes five varint bytes plus one tag byte.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        }
        if (this.ignored != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.ignored);
        }
        if (this.hidden != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.hidden);
        }
        // The last field is folded into the return, so a zero isSkip adds nothing.
        return this.isSkip != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, this.isSkip) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.result != 0) {
            codedOutputByteBufferNano.writeUInt32(1, this.result);
        }
        if (this.ignored != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.ignored);
        }
        if (this.hidden != 0) {
            codedOutputByteBufferNano.writeUInt32(3, this.hidden);
        }
        // The field order here must track computeSerializedSize. Adding a field means updating
        // clear, both encoders and mergeFrom together.
        if (this.isSkip != 0) {
            codedOutputByteBufferNano.writeUInt32(4, this.isSkip);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static CheckBlockUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CheckBlockUserRsp().mergeFrom(input);
    }

    @Override
    public CheckBlockUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag signals the end of the buffer and returns the instance as filled so far.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.result = input.readUInt32();
            } else if (tag == 16) {
                this.ignored = input.readUInt32();
            } else if (tag == 24) {
                this.hidden = input.readUInt32();
            } else if (tag == 32) {
                this.isSkip = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
