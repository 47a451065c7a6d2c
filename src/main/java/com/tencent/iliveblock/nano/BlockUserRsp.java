/*
 * Encodes and decodes a protobuf nano message with a signed int32 field 1 (result) and a bytes
 * field 2 (errmsg). The constructor calls clear() to set both fields to their defaults.
 * computeSerializedSize() and writeTo() skip any field still at its default, so a freshly cleared
 * instance serializes to zero bytes. mergeFrom() reads tags until the input ends, overwriting the
 * fields it recognises and skipping the rest.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class BlockUserRsp extends MessageNano {
    /**
     * Shared zero-length array, created once under the library-wide lazy-init lock. It is volatile
     * so the double-checked null test in emptyArray() sees a fully built array.
     */
    private static volatile BlockUserRsp[] _emptyArray;
    public byte[] errmsg;
    public int    result;

    public BlockUserRsp() {
        clear();
    }

    public static BlockUserRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BlockUserRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BlockUserRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BlockUserRsp(), data);
    }

    public BlockUserRsp clear() {
        this.result = 0;
        this.errmsg = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as stale, so the next size query recomputes it instead of
        // reusing a value from before clear().
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.result != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        }
        // Uses Arrays.equals rather than identity, so any zero-length errmsg is left out, not only
        // the shared EMPTY_BYTES instance.
        return !Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES) ? computeSerializedSize + CodedOutputByteBufferNano.computeBytesSize(2, this.errmsg) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.result != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.result);
        }
        if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(2, this.errmsg);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static BlockUserRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BlockUserRsp().mergeFrom(input);
    }

    @Override
    public BlockUserRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type (1<<3|0), and tag 18 is field 2
            // length-delimited (2<<3|2). A repeated occurrence overwrites the earlier value.
            if (tag == 8) {
                this.result = input.readInt32();
            } else if (tag == 18) {
                this.errmsg = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
