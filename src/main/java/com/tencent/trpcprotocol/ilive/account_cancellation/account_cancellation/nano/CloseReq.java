package com.tencent.trpcprotocol.ilive.account_cancellation.account_cancellation.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 注销账号：提交注销，uid、验证码回包给的 token 与短信验证码（字段 1~3）。
 */
public final class CloseReq extends MessageNano {

    public long uid;
    public String token;
    public String smsCode;

    public CloseReq() {
        clear();
    }

    public static CloseReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloseReq(), data);
    }

    public static CloseReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CloseReq().mergeFrom(input);
    }

    public CloseReq clear() {
        uid = 0L;
        token = "";
        smsCode = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }
        if (!this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
        }
        if (!this.smsCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.smsCode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uid != 0L) {
            output.writeUInt64(1, this.uid);
        }
        if (!this.token.equals("")) {
            output.writeString(2, this.token);
        }
        if (!this.smsCode.equals("")) {
            output.writeString(3, this.smsCode);
        }
        super.writeTo(output);
    }

    @Override
    public CloseReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readUInt64();
                    break;
                }
                case 18: {
                    this.token = input.readString();
                    break;
                }
                case 26: {
                    this.smsCode = input.readString();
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
