/*
 * Holds one product entry made of a string at field 1 and two unsigned 32-bit values at fields 2
 * and 3, and converts it to and from the protobuf wire format using the nano runtime. clear sets
 * every field to its default. computeSerializedSize and writeTo must skip the same default fields
 * so that the computed size matches the bytes written. mergeFrom reads tags until the input ends,
 * and the static parseFrom helpers build a fresh instance and merge into it.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IdInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily once; volatile plus the library lock in emptyArray
     * make the double-checked creation publish a single instance to all threads.
     */
    private static volatile IdInfo[] _emptyArray;
    public int sequence;
    public String shopGoodsId;
    public int type;

    public static IdInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdInfo() {
        clear();
    }

    public IdInfo clear() {
        this.shopGoodsId = "";
        this.sequence = 0;
        this.type = 0;
        // -1 marks the cached size as stale, so the base class recomputes it after the fields are
        // reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int i;
        int computeSerializedSize = super.computeSerializedSize();
        // Empty strings and zero numbers are left out of the encoding, so they add no bytes here;
        // a reader that sees no such field keeps its cleared default.
        if (!this.shopGoodsId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.shopGoodsId);
        }
        if (this.sequence != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.sequence);
        }
        if (this.type != 0) {
            i = computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(3, this.type);
        } else {
            i = computeSerializedSize;
        }
        return i;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.shopGoodsId.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.shopGoodsId);
        }
        if (this.sequence != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.sequence);
        }
        if (this.type != 0) {
            codedOutputByteBufferNano.writeUInt32(3, this.type);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public IdInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Each tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, and 16 and 24 are fields 2 and 3 as varints; 0 means the input
            // ended.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.shopGoodsId = codedInputByteBufferNano.readString();
            } else if (readTag == 16) {
                this.sequence = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 24) {
                this.type = codedInputByteBufferNano.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    public static IdInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdInfo(), data);
    }

    public static IdInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new IdInfo().mergeFrom(codedInputByteBufferNano);
    }
}
