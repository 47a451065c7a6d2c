package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 观众端购物车的回包：code、msg，购物袋图标（商品总数与跳转地址，message icon）与置顶商品（message top）。
 * 字段 1 code，2 msg，3 icon，4 top；未设置的 message 为 null，不写出。
 */
public final class ViewerRsp extends MessageNano {
    public int code;
    public String msg;
    public Icon icon;
    public GoodOnsale top;

    public ViewerRsp() {
        clear();
    }

    public ViewerRsp clear() {
        this.code = 0;
        this.msg = "";
        this.icon = null;
        this.top = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        if (this.icon != null) {
            output.writeMessage(3, this.icon);
        }
        if (this.top != null) {
            output.writeMessage(4, this.top);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        if (this.icon != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.icon);
        }
        if (this.top != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.top);
        }
        return size;
    }

    @Override
    public ViewerRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                if (this.icon == null) {
                    this.icon = new Icon();
                }
                input.readMessage(this.icon);
            } else if (tag == 34) {
                if (this.top == null) {
                    this.top = new GoodOnsale();
                }
                input.readMessage(this.top);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ViewerRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ViewerRsp(), data);
    }

    public static ViewerRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ViewerRsp().mergeFrom(input);
    }
}
