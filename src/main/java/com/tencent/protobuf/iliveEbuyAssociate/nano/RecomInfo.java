/*
 * Carries a shop goods id string and an unsigned type number as a protobuf message, serialized by
 * writeTo and read back by mergeFrom through the nano runtime. The defaults, the empty string and
 * zero, are omitted on write and restored by clear, so an absent field reads back as its default.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecomInfo extends MessageNano {
    private static volatile RecomInfo[] _emptyArray;
    public String shopGoodsId;
    public int type;

    public static RecomInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecomInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecomInfo() {
        clear();
    }

    public RecomInfo clear() {
        this.shopGoodsId = "";
        this.type = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // shopGoodsId must not be null here or in computeSerializedSize, because equals is called
        // on it; clear sets it to the empty string.
        if (!this.shopGoodsId.equals("")) {
            output.writeString(1, this.shopGoodsId);
        }
        if (this.type != 0) {
            output.writeUInt32(2, this.type);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.shopGoodsId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.shopGoodsId);
        }
        if (this.type != 0) {
            // Example: type = 3 adds two bytes, tag 16 (field 2, varint) plus the one-byte value;
            // this count must track writeTo exactly.
            return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
        }
        return size;
    }

    public RecomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags combine field number and wire type: 10 is field 1 length-delimited, 16 is field
            // 2 varint. A field seen twice keeps the later value.
            if (tag == 10) {
                this.shopGoodsId = input.readString();
            } else if (tag == 16) {
                this.type = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static RecomInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecomInfo(), data);
    }

    public static RecomInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RecomInfo().mergeFrom(input);
    }
}
