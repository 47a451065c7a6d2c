/*
 * Holds two strings and an unsigned 32-bit type, converted to and from protobuf nano bytes. Fields
 * are counted, written and read in number order 1 to 3, and any field at "" or 0 is left out of
 * the output.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

public final  class EBuyAction extends
        com.google.protobuf.nano.MessageNano {
    private static volatile EBuyAction[] _emptyArray;

    public static EBuyAction[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EBuyAction[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string programId = 1;
    public String programId;

    // optional string screenMsg = 2;
    public String screenMsg;

    // optional uint32 type = 3;
    public int type;

    public EBuyAction() {
        clear();
    }

    /**
     * All three fields reset to the defaults that writeTo omits; cachedSize -1 drops any
     * previously computed size.
     */
    public EBuyAction clear() {
        programId = "";
        screenMsg = "";
        type = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!programId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, programId);
        }
        if (!screenMsg.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, screenMsg);
        }
        // type is a uint32 kept in a Java int, so a wire value of 4294967295 appears here as -1;
        // the nonzero test still writes it, and computeUInt32Size encodes the bits as unsigned,
        // costing 1 tag byte plus 5 value bytes.
        if (type != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(3, type);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (!programId.equals("")) {
            output.writeString(1, programId);
        }
        if (!screenMsg.equals("")) {
            output.writeString(2, screenMsg);
        }
        if (type != 0) {
            output.writeUInt32(3, type);
        }
        super.writeTo(output);
    }

    @Override
    public EBuyAction mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Expected tags are 10 and 18 for the length-delimited strings of fields 1 and 2, and
            // 24 for the varint of field 3; anything else goes to the default branch and is
            // skipped.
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
                    programId = input.readString();
                    break;
                }
                case 18: {
                    screenMsg = input.readString();
                    break;
                }
                case 24: {
                    // readUInt32 keeps the raw 32 bits in the int, so values above 2147483647 read
                    // back negative.
                    type = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static EBuyAction parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new EBuyAction(), data);
    }

    /**
     * Builds a fresh instance and merges the stream into it, so no earlier values carry over.
     */
    public static EBuyAction parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new EBuyAction().mergeFrom(input);
    }
}
