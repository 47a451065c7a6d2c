/*
 * Event message for a coupon being consumed. It holds an embedded Common (field 1), the identifer,
 * stockId, couponId, orderId, ext and shopId strings, and two int64 values, eventTime and
 * orderMoney. Field numbers run 1 to 5, then 7, 8, 9 and 16; no field 6 is handled, so a field 6
 * from the wire is skipped as unknown. computeSerializedSize and writeTo walk the fields in the
 * same ascending order and skip defaults. mergeFrom accepts fields in any order: the last string
 * or number seen wins, and repeated Common data is merged.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CouponConsumeEventReq extends MessageNano {
    private static volatile CouponConsumeEventReq[] _emptyArray;
    public Common common;
    public String couponId;
    public long eventTime;
    public String ext;
    public String identifer;
    public String orderId;
    public long orderMoney;
    public String shopId;
    public String stockId;

    public CouponConsumeEventReq() {
        clear();
    }

    public static CouponConsumeEventReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CouponConsumeEventReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CouponConsumeEventReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CouponConsumeEventReq(), data);
    }

    public CouponConsumeEventReq clear() {
        this.common = null;
        this.identifer = "";
        this.eventTime = 0;
        this.stockId = "";
        this.couponId = "";
        this.orderId = "";
        this.orderMoney = 0;
        this.ext = "";
        this.shopId = "";
        // The constructor calls clear, so a new instance starts with common null, zeros and empty
        // strings.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        Common common = this.common;
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        if (!this.identifer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.identifer);
        }
        long eventTime = this.eventTime;
        if (eventTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, eventTime);
        }
        if (!this.stockId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.stockId);
        }
        if (!this.couponId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.couponId);
        }
        // Field 7 follows field 5 directly; this gap has to match writeTo and mergeFrom (tag 58)
        // so that sizes and parsing agree.
        if (!this.orderId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.orderId);
        }
        // orderMoney and eventTime use plain int64, so negative values take ten varint bytes.
        long orderMoney = this.orderMoney;
        if (orderMoney != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, orderMoney);
        }
        if (!this.ext.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.ext);
        }
        // Field 16 needs a two-byte tag, since 16 << 3 | 2 = 130 exceeds the 127 that fits in one
        // varint byte.
        return !this.shopId.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(16, this.shopId) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        Common common = this.common;
        if (common != null) {
            output.writeMessage(1, common);
        }
        if (!this.identifer.equals("")) {
            output.writeString(2, this.identifer);
        }
        long eventTime = this.eventTime;
        if (eventTime != 0) {
            output.writeInt64(3, eventTime);
        }
        if (!this.stockId.equals("")) {
            output.writeString(4, this.stockId);
        }
        if (!this.couponId.equals("")) {
            output.writeString(5, this.couponId);
        }
        if (!this.orderId.equals("")) {
            output.writeString(7, this.orderId);
        }
        long orderMoney = this.orderMoney;
        if (orderMoney != 0) {
            output.writeInt64(8, orderMoney);
        }
        if (!this.ext.equals("")) {
            output.writeString(9, this.ext);
        }
        if (!this.shopId.equals("")) {
            output.writeString(16, this.shopId);
        }
        super.writeTo(output);
    }

    public static CouponConsumeEventReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CouponConsumeEventReq().mergeFrom(input);
    }

    @Override
    public CouponConsumeEventReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    // Creates Common only on first sight; later field-1 entries merge into it.
                    if (this.common == null) {
                        this.common = new Common();
                    }
                    input.readMessage(this.common);
                } else if (tag == 18) {
                    this.identifer = input.readString();
                } else if (tag == 24) {
                    this.eventTime = input.readInt64();
                } else if (tag == 34) {
                    this.stockId = input.readString();
                } else if (tag == 42) {
                    this.couponId = input.readString();
                } else if (tag == 58) {
                    this.orderId = input.readString();
                } else if (tag == 64) {
                    // Tag 64 is field 8 as a varint (8 << 3 | 0); tag 58 above is field 7
                    // length-delimited.
                    this.orderMoney = input.readInt64();
                } else if (tag == 74) {
                    this.ext = input.readString();
                } else if (tag != 130) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.shopId = input.readString();
                }
            } else {
                // A zero tag means the end of input, leaving any fields not seen at their current
                // values.
                return this;
            }
        }
    }
}
