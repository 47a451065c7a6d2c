/*
 * Wraps one nested goods message and two unsigned 32-bit numbers as a protobuf nano message.
 * writeTo emits fields 1 to 3 in order, skipping a null nested message and zero numbers, and
 * computeSerializedSize adds the same fields' sizes so both agree. mergeFrom dispatches on wire
 * tags until the stream ends, and the parseFrom helpers run it over a fresh instance.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GoodOnsale extends MessageNano {
    private static volatile GoodOnsale[] _emptyArray;
    public int sequence;
    public ShopGoodsInfo shopGood;
    public int type;

    public static GoodOnsale[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GoodOnsale[0];
                }
            }
        }
        return _emptyArray;
    }

    public GoodOnsale() {
        clear();
    }

    public GoodOnsale clear() {
        this.shopGood = null;
        this.sequence = 0;
        this.type = 0;
        // Resetting cachedSize to -1 marks any cached serialized size as stale once fields have
        // changed.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.shopGood != null) {
            // The nested message is written length-prefixed, so its own size is computed before
            // its bytes are written.
            output.writeMessage(1, this.shopGood);
        }
        if (this.sequence != 0) {
            output.writeUInt32(2, this.sequence);
        }
        if (this.type != 0) {
            output.writeUInt32(3, this.type);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.shopGood != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.shopGood);
        }
        if (this.sequence != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sequence);
        }
        if (this.type != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.type);
        }
        return size;
    }

    public GoodOnsale mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 as length-delimited; a second occurrence merges into the existing
            // nested object rather than replacing it, so fields it already holds survive unless
            // overwritten.
            if (tag == 10) {
                if (this.shopGood == null) {
                    this.shopGood = new ShopGoodsInfo();
                }
                input.readMessage(this.shopGood);
            } else if (tag == 16) {
                this.sequence = input.readUInt32();
            } else if (tag == 24) {
                this.type = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GoodOnsale parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GoodOnsale(), data);
    }

    public static GoodOnsale parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GoodOnsale().mergeFrom(input);
    }
}
