/*
 * Holds a reply with an int32 code and a string message, written to and read from the protobuf
 * nano wire format. A field left at 0 or "" is neither counted nor written, so a parsed reply with
 * nothing set comes back equal to a cleared instance.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

public final  class CouponSelectEventRsp extends
        com.google.protobuf.nano.MessageNano {
    private static volatile CouponSelectEventRsp[] _emptyArray;

    public static CouponSelectEventRsp[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CouponSelectEventRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 errCode = 1;
    public int errCode;

    // optional string errMsg = 2;
    public String errMsg;

    /**
     * The constructor defers to clear, so every field starts at the value that writeTo leaves out.
     */
    public CouponSelectEventRsp() {
        clear();
    }

    /**
     * cachedSize -1 marks the size as not yet computed for the current values.
     */
    public CouponSelectEventRsp clear() {
        errCode = 0;
        errMsg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // The base share is counted first, so the total covers everything writeTo passes on to
        // super.writeTo.
        int size = super.computeSerializedSize();
        if (errCode != 0) {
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
    public CouponSelectEventRsp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A field number arriving with an unexpected wire type, for example field 1 as
            // length-delimited tag 10, matches no case and is skipped by the default branch rather
            // than read as errCode.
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
                    // readString decodes the length-prefixed bytes as UTF-8 text.
                    errMsg = input.readString();
                    break;
                }
            }
        }
    }

    public static CouponSelectEventRsp parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new CouponSelectEventRsp(), data);
    }

    public static CouponSelectEventRsp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new CouponSelectEventRsp().mergeFrom(input);
    }
}
