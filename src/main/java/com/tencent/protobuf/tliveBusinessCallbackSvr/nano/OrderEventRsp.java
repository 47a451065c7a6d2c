/*
 * Carries an order event reply as a signed error code plus an error message, and converts it to
 * and from protobuf wire bytes. Default values (0 and the empty string) are omitted on write and
 * restored by clear before parsing. A reply with no error therefore carries neither field and
 * parses back to the same defaults.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OrderEventRsp extends MessageNano {
    private static volatile OrderEventRsp[] _emptyArray;
    public int errCode;
    /**
     * Must not be null, because equals is called on it when sizing and writing.
     */
    public String errMsg;

    public static OrderEventRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OrderEventRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static OrderEventRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OrderEventRsp(), data);
    }

    public static OrderEventRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OrderEventRsp().mergeFrom(input);
    }

    public OrderEventRsp() {
        clear();
    }

    public OrderEventRsp clear() {
        this.errCode = 0;
        this.errMsg = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.errCode != 0) {
            // An errCode of -1 is written as a 10-byte varint, since Int32 sign-extends negatives,
            // which gives 11 bytes with the tag.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.errCode);
        }
        if (!this.errMsg.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.errCode != 0) {
            output.writeInt32(1, this.errCode);
        }
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        super.writeTo(output);
    }

    /**
     * Reads until readTag returns 0 at the end of input; a repeated tag 8 or 18 overwrites the
     * earlier value.
     */
    public OrderEventRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Tag 8 is field 1 as a varint, and tag 18 is field 2 as a length-delimited
                // string.
                this.errCode = input.readInt32();
            } else if (tag == 18) {
                this.errMsg = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
