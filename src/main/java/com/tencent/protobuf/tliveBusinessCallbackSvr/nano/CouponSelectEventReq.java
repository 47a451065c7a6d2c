/*
 * Carries a coupon selection event made of a nested Common message, five string fields and an
 * int64 event time, serialized with protobuf nano. Each method walks the fields in number order 1
 * to 7. computeSerializedSize and writeTo leave out null or default-valued fields under identical
 * tests. mergeFrom dispatches on the tag, which is the field number shifted left three bits plus
 * the wire type.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

public final  class CouponSelectEventReq extends
        com.google.protobuf.nano.MessageNano {
    private static volatile CouponSelectEventReq[] _emptyArray;

    /**
     * Returns one shared zero-length array, created at most once under the nano lazy-init lock.
     */
    public static CouponSelectEventReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CouponSelectEventReq[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional .tliveBusinessCallbackSvr.Common common = 1;
    public Common common;

    // optional string identifer = 2;
    public String identifer;

    // optional int64 eventTime = 3;
    public long eventTime;

    // optional string stockId = 4;
    public String stockId;

    // optional string couponId = 5;
    public String couponId;

    // optional string ext = 6;
    public String ext;

    // optional string shopId = 7;
    public String shopId;

    public CouponSelectEventReq() {
        clear();
    }

    /**
     * common is reset to null rather than to an empty message, so an unset common is simply absent
     * from the output; strings reset to "" and eventTime to 0, the values writeTo skips.
     */
    public CouponSelectEventReq clear() {
        common = null;
        identifer = "";
        eventTime = 0L;
        stockId = "";
        couponId = "";
        ext = "";
        shopId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (common != null) {
            // computeMessageSize counts the tag, a length prefix and common's own serialized size,
            // so the nested message's size feeds into this total.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        if (!identifer.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, identifer);
        }
        if (eventTime != 0L) {
            // eventTime 0 is never written, so a reader cannot tell a zero time from a missing
            // one.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(3, eventTime);
        }
        if (!stockId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, stockId);
        }
        if (!couponId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, couponId);
        }
        if (!ext.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, ext);
        }
        if (!shopId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, shopId);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (common != null) {
            output.writeMessage(1, common);
        }
        if (!identifer.equals("")) {
            output.writeString(2, identifer);
        }
        if (eventTime != 0L) {
            output.writeInt64(3, eventTime);
        }
        if (!stockId.equals("")) {
            output.writeString(4, stockId);
        }
        if (!couponId.equals("")) {
            output.writeString(5, couponId);
        }
        if (!ext.equals("")) {
            output.writeString(6, ext);
        }
        if (!shopId.equals("")) {
            output.writeString(7, shopId);
        }
        super.writeTo(output);
    }

    @Override
    public CouponSelectEventReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Field 1 as a length-delimited message gives 1 << 3 | 2 = 10, and field 3 as a varint
            // gives 3 << 3 | 0 = 24; the default branch sits first in the source but still only
            // matches tags that have no case.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A second occurrence of field 1 merges into the existing Common instead of
                    // replacing it, so values already read stay unless overwritten.
                    if (common == null) {
                        common = new Common();
                    }
                    input.readMessage(common);
                    break;
                }
                case 18: {
                    // Each later string for the same field replaces the earlier one, so the last
                    // occurrence wins.
                    identifer = input.readString();
                    break;
                }
                case 24: {
                    eventTime = input.readInt64();
                    break;
                }
                case 34: {
                    stockId = input.readString();
                    break;
                }
                case 42: {
                    couponId = input.readString();
                    break;
                }
                case 50: {
                    ext = input.readString();
                    break;
                }
                case 58: {
                    shopId = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh message; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static CouponSelectEventReq parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new CouponSelectEventReq(), data);
    }

    /**
     * Reads from an existing stream until its tag reader returns 0, using a fresh instance so no
     * old values leak in.
     */
    public static CouponSelectEventReq parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new CouponSelectEventReq().mergeFrom(input);
    }
}
