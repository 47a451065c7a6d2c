/*
 * Holds an int32 code and a string message and converts them to and from protobuf nano bytes.
 * Sizing and writing skip default values under the same tests, while mergeFrom reads tags until
 * input runs out, overwriting a field each time it reappears.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

public final  class DataEventRsp extends
        com.google.protobuf.nano.MessageNano {
    private static volatile DataEventRsp[] _emptyArray;

    /**
     * Shares a single zero-length array among all callers, built lazily behind the nano lock with
     * a second null check inside it.
     */
    public static DataEventRsp[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DataEventRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 errCode = 1;
    public int errCode;

    // optional string errMsg = 2;
    public String errMsg;

    public DataEventRsp() {
        clear();
    }

    /**
     * Returns this so a caller can clear and refill one instance in a single expression.
     */
    public DataEventRsp clear() {
        errCode = 0;
        errMsg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (errCode != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, errCode);
        }
        // errMsg "ok" adds 1 tag byte, 1 length byte and 2 text bytes, four in all.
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
        // super.writeTo runs last; its bytes are already included because computeSerializedSize
        // began from super.computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    public DataEventRsp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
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

    /**
     * The byte-array variant reports malformed data as InvalidProtocolBufferNanoException; the
     * stream variant below throws IOException.
     */
    public static DataEventRsp parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new DataEventRsp(), data);
    }

    public static DataEventRsp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new DataEventRsp().mergeFrom(input);
    }
}
