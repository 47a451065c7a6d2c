package com.tencent.trpcprotocol.ilive.account_cancellation.account_cancellation.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 注销账号：验证码请求的回包，返回码、提示与后续注销用的 token（字段 1~3）。
 */
public final class SendSmsCodeRsp extends MessageNano {

    public int code;
    public String msg;
    public String token;

    public SendSmsCodeRsp() {
        clear();
    }

    public static SendSmsCodeRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendSmsCodeRsp(), data);
    }

    public static SendSmsCodeRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SendSmsCodeRsp().mergeFrom(input);
    }

    public SendSmsCodeRsp clear() {
        code = 0;
        msg = "";
        token = "";
        cachedSize = -1;
        return this;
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
        if (!this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.token);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        if (!this.token.equals("")) {
            output.writeString(3, this.token);
        }
        super.writeTo(output);
    }

    @Override
    public SendSmsCodeRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.code = input.readInt32();
                    break;
                }
                case 18: {
                    this.msg = input.readString();
                    break;
                }
                case 26: {
                    this.token = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
