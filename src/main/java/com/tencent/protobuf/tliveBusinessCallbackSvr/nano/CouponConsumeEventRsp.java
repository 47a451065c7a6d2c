/*
 * Holds a reply made of a numeric code and a text message and converts it to and from the protobuf
 * nano wire format. computeSerializedSize and writeTo both skip a field that is still at its
 * cleared default, so the two must test the same conditions for the counted size to match the
 * bytes written.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

public final  class CouponConsumeEventRsp extends
        com.google.protobuf.nano.MessageNano {
    private static volatile CouponConsumeEventRsp[] _emptyArray;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and every
     * caller gets the same zero-length array.
     */
    public static CouponConsumeEventRsp[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CouponConsumeEventRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 errCode = 1;
    public int errCode;

    // optional string errMsg = 2;
    public String errMsg;

    public CouponConsumeEventRsp() {
        clear();
    }

    /**
     * Sets the defaults that writeTo omits and marks cachedSize as -1, so no earlier computed size
     * is reused.
     */
    public CouponConsumeEventRsp clear() {
        errCode = 0;
        errMsg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (errCode != 0) {
            // errCode 1 costs one tag byte and one value byte; a negative code such as -1 is a
            // sign-extended varint and costs 1 + 10 bytes.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, errCode);
        }
        if (!errMsg.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, errMsg);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (errCode != 0) {
            output.writeInt32(1, errCode);
        }
        if (!errMsg.equals("")) {
            output.writeString(2, errMsg);
        }
        super.writeTo(output);
    }

    @Override
    public CouponConsumeEventRsp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input is exhausted; the default branch skips any field not listed
            // and stops reading if that skip reports false.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    errCode = input.readInt32();
                    break;
                }
                case 18: {
                    errMsg = input.readString();
                    break;
                }
            }
        }
    }

    public static CouponConsumeEventRsp parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new CouponConsumeEventRsp(), data);
    }

    public static CouponConsumeEventRsp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new CouponConsumeEventRsp().mergeFrom(input);
    }
}
