/*
 * Holds one recommended-live entry with two strings, a user count and an anchor type, and converts
 * it to and from protobuf wire form; GetHarvestRsp carries these as its repeated field 20. Unlike
 * the other fields, anchorType defaults to 1, so clear, writeTo and computeSerializedSize all
 * treat 1 rather than 0 as the value to leave off the wire, and mergeFrom accepts only 1 to 4 for
 * it.
 */
package com.tencent.protobuf.iliveHarvestSvr.nano;

public final class RecmdLive extends com.google.protobuf.nano.MessageNano {
    private static volatile RecmdLive[] _emptyArray;
    public java.lang.String roomPic;
    public int userNum;
    public java.lang.String jumpUrl;

    /**
     * Defaults to 1, not 0; mergeFrom only ever stores values 1 through 4.
     */
    public int anchorType;

    public RecmdLive() {
        clear();
    }

    public static RecmdLive[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecmdLive[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecmdLive clear() {
        roomPic = "";
        userNum = 0;
        jumpUrl = "";

        // 1 is this field's default, and writeTo compares against it, so changing one requires
        // changing the other.
        anchorType = 1;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (!this.roomPic.equals("")) {
            output.writeString(1, this.roomPic);
        }
        if (this.userNum != 0) {
            output.writeUInt32(2, this.userNum);
        }
        if (!this.jumpUrl.equals("")) {
            output.writeString(3, this.jumpUrl);
        }
        // Written only when it is not 1; a value of 0 is therefore written out, while 1 is left
        // off and restored by the reader's clear().
        if (this.anchorType != 1) {
            // Encoded as signed Int32, so a negative value would take ten varint bytes.
            output.writeInt32(4, this.anchorType);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.roomPic.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.roomPic);
        }
        if (this.userNum != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(2, this.userNum);
        }
        if (!this.jumpUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.jumpUrl);
        }
        if (this.anchorType != 1) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(4, this.anchorType);
        }
        return size;
    }

    @Override
    public RecmdLive mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.roomPic = input.readString();
                    break;
                }
                case 16: {
                    this.userNum = input.readUInt32();
                    break;
                }
                case 26: {
                    this.jumpUrl = input.readString();
                    break;
                }
                case 32: {
                    // A value outside 1 to 4 is read off the wire but discarded, leaving the
                    // previous value. For example, reading 7 into a fresh instance leaves
                    // anchorType at 1.
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.anchorType = value;
                            break;
                    }

                    break;
                }
            }
        }
    }

    /**
     * Decodes a full byte array into a new instance, throwing InvalidProtocolBufferNanoException
     * on malformed input.
     */
    public static RecmdLive parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(
                new RecmdLive(), data);
    }

    public static RecmdLive parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new RecmdLive().mergeFrom(input);
    }
}
