/*
 * Models a response carrying a signed status code, a message string, a jump URL string, a signed
 * 64-bit goods count and an optional nested GoodOnsale, and moves it to and from protobuf wire
 * bytes through the nano runtime. writeTo emits only non-default fields in field order,
 * computeSerializedSize counts the same bytes, and mergeFrom reads tags until the input ends. top
 * stays null until it is set or parsed, so callers must check it before use.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReplayViewerRsp extends MessageNano {
    private static volatile ReplayViewerRsp[] _emptyArray;
    public int code;
    public long goodsNum;
    public String jumpUrl;
    public String msg;
    public GoodOnsale top;

    public static ReplayViewerRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReplayViewerRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public ReplayViewerRsp() {
        clear();
    }

    public ReplayViewerRsp clear() {
        this.code = 0;
        this.msg = "";
        this.jumpUrl = "";
        this.goodsNum = 0;
        // Null rather than an allocated GoodOnsale, so an unset nested message is simply left off
        // the wire.
        this.top = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            // A negative code is sign-extended and written as a ten-byte varint, not five.
            output.writeInt32(1, this.code);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        if (!this.jumpUrl.equals("")) {
            output.writeString(3, this.jumpUrl);
        }
        if (this.goodsNum != 0) {
            output.writeInt64(4, this.goodsNum);
        }
        if (this.top != null) {
            output.writeMessage(5, this.top);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        if (!this.jumpUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.jumpUrl);
        }
        if (this.goodsNum != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.goodsNum);
        }
        // Example: a top that serializes to 4 bytes adds 6 here, one tag byte (42), one length
        // byte and the 4 message bytes.
        if (this.top != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(5, this.top);
        }
        return size;
    }

    public ReplayViewerRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.msg = input.readString();
            } else if (tag == 26) {
                this.jumpUrl = input.readString();
            } else if (tag == 32) {
                this.goodsNum = input.readInt64();
            } else if (tag == 42) {
                // A second field-5 occurrence merges into the existing top instead of replacing
                // it, following protobuf rules for singular messages.
                if (this.top == null) {
                    this.top = new GoodOnsale();
                }
                input.readMessage(this.top);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ReplayViewerRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReplayViewerRsp(), data);
    }

    public static ReplayViewerRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReplayViewerRsp().mergeFrom(input);
    }
}
