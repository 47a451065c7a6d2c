/*
 * Carries nine signed 64-bit numbers as a protobuf nano message, one field number each from 1 to
 * 9. Every method walks the fields in the same order: clear zeroes them, writeTo emits each
 * non-zero value as an int64 varint, computeSerializedSize adds the matching sizes, and mergeFrom
 * maps tags 8 through 72 back to fields. Zero is the default, so after a round trip a zero value
 * and a missing field cannot be told apart.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Groupon extends MessageNano {
    private static volatile Groupon[] _emptyArray;
    /**
     * Field numbers follow the order in clear and writeTo, not the alphabetical order here:
     * detailId 1, price 2, grouponPrice 3, limitBuy 4, leastBuy 5, startTime 6, endTime 7, maxJoin
     * 8, grouponType 9.
     */
    public long detailId;
    public long endTime;
    public long grouponPrice;
    public long grouponType;
    public long leastBuy;
    public long limitBuy;
    public long maxJoin;
    public long price;
    public long startTime;

    public static Groupon[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Groupon[0];
                }
            }
        }
        return _emptyArray;
    }

    public Groupon() {
        clear();
    }

    public Groupon clear() {
        this.detailId = 0;
        this.price = 0;
        this.grouponPrice = 0;
        this.limitBuy = 0;
        this.leastBuy = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.maxJoin = 0;
        this.grouponType = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.detailId != 0) {
            // int64 uses plain varints, so a negative value takes ten bytes after the tag rather
            // than being zig-zag encoded.
            output.writeInt64(1, this.detailId);
        }
        if (this.price != 0) {
            output.writeInt64(2, this.price);
        }
        if (this.grouponPrice != 0) {
            output.writeInt64(3, this.grouponPrice);
        }
        if (this.limitBuy != 0) {
            output.writeInt64(4, this.limitBuy);
        }
        if (this.leastBuy != 0) {
            output.writeInt64(5, this.leastBuy);
        }
        if (this.startTime != 0) {
            output.writeInt64(6, this.startTime);
        }
        if (this.endTime != 0) {
            output.writeInt64(7, this.endTime);
        }
        if (this.maxJoin != 0) {
            output.writeInt64(8, this.maxJoin);
        }
        if (this.grouponType != 0) {
            output.writeInt64(9, this.grouponType);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.detailId != 0) {
            // Example: detailId 1999 needs a one-byte tag and a two-byte varint, since 1999 lies
            // between 128 and 16383, adding 3.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.detailId);
        }
        if (this.price != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.price);
        }
        if (this.grouponPrice != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.grouponPrice);
        }
        if (this.limitBuy != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.limitBuy);
        }
        if (this.leastBuy != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.leastBuy);
        }
        if (this.startTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.startTime);
        }
        if (this.endTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.endTime);
        }
        if (this.maxJoin != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.maxJoin);
        }
        if (this.grouponType != 0) {
            // The last field returns the sum directly instead of updating size first; the result
            // is the same.
            return size + CodedOutputByteBufferNano.computeInt64Size(9, this.grouponType);
        }
        return size;
    }

    public Groupon mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag is field number << 3 with varint wire type 0, so tag 72 is field 9 and the
            // tags step by 8.
            if (tag == 8) {
                this.detailId = input.readInt64();
            } else if (tag == 16) {
                this.price = input.readInt64();
            } else if (tag == 24) {
                this.grouponPrice = input.readInt64();
            } else if (tag == 32) {
                this.limitBuy = input.readInt64();
            } else if (tag == 40) {
                this.leastBuy = input.readInt64();
            } else if (tag == 48) {
                this.startTime = input.readInt64();
            } else if (tag == 56) {
                this.endTime = input.readInt64();
            } else if (tag == 64) {
                this.maxJoin = input.readInt64();
            } else if (tag == 72) {
                this.grouponType = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static Groupon parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Groupon(), data);
    }

    /**
     * Consumes the input up to its end or an end-group tag, so every remaining field in the buffer
     * is applied to the new object.
     */
    public static Groupon parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Groupon().mergeFrom(input);
    }
}
