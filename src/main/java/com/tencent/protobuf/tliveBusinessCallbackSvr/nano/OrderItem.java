/*
 * Holds one ordered item as an item identifier and an unsigned count, and converts it to and from
 * protobuf wire bytes; OrderEventReq and OrderList carry arrays of it. A count of 0 and an empty
 * itemId are the defaults. They are not written, and clear brings them back when the fields are
 * absent.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OrderItem extends MessageNano {
    private static volatile OrderItem[] _emptyArray;
    public String itemId;
    /**
     * Written as UInt32, so a negative int goes out as its unsigned 32-bit value in 5 varint bytes
     * rather than 10.
     */
    public int count;

    public static OrderItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OrderItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OrderItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OrderItem(), data);
    }

    public static OrderItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OrderItem().mergeFrom(input);
    }

    public OrderItem() {
        clear();
    }

    public OrderItem clear() {
        this.itemId = "";
        this.count = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.itemId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.itemId);
        }
        if (this.count != 0) {
            // A count of 300 needs a two-byte varint, so with the tag it adds 3 bytes.
            return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.itemId.equals("")) {
            output.writeString(1, this.itemId);
        }
        if (this.count != 0) {
            output.writeUInt32(2, this.count);
        }
        super.writeTo(output);
    }

    public OrderItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 as a string and tag 16 is field 2 as a varint. Any other tag is
            // skipped, and a false skip result ends parsing.
            if (tag == 10) {
                this.itemId = input.readString();
            } else if (tag == 16) {
                this.count = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
