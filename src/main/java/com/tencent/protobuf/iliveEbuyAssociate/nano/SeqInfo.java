/*
 * Pairs a shop goods id string with an unsigned sequence number as a protobuf message and converts
 * it through the nano runtime. writeTo emits the non-default fields, computeSerializedSize
 * predicts their byte count and mergeFrom reads them back. Zero and the empty string are never
 * written, so they come from clear rather than from the wire.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SeqInfo extends MessageNano {
    private static volatile SeqInfo[] _emptyArray;
    public int sequence;
    public String shopGoodsId;

    /**
     * Returns one shared zero-length array, built lazily with double-checked locking on the nano
     * lock; callers must not expect a new array per call.
     */
    public static SeqInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SeqInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public SeqInfo() {
        clear();
    }

    public SeqInfo clear() {
        this.shopGoodsId = "";
        this.sequence = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.shopGoodsId.equals("")) {
            output.writeString(1, this.shopGoodsId);
        }
        if (this.sequence != 0) {
            // writeUInt32 stores the int as an unsigned varint: sequence 300 becomes tag 16 then
            // bytes 0xAC 0x02, three bytes in all.
            output.writeUInt32(2, this.sequence);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.shopGoodsId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.shopGoodsId);
        }
        if (this.sequence != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.sequence);
        }
        return size;
    }

    public SeqInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.shopGoodsId = input.readString();
            } else if (tag == 16) {
                this.sequence = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static SeqInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SeqInfo(), data);
    }

    public static SeqInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SeqInfo().mergeFrom(input);
    }
}
