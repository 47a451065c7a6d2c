package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 个人礼物广播：送礼后主播的魅力值（字段 1）。
 */
public final class BroadcastPersonGift extends MessageNano {

    public long charm;

    public BroadcastPersonGift() {
        clear();
    }

    public static BroadcastPersonGift parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BroadcastPersonGift(), data);
    }

    public static BroadcastPersonGift parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BroadcastPersonGift().mergeFrom(input);
    }

    public BroadcastPersonGift clear() {
        charm = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.charm != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.charm);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.charm != 0L) {
            output.writeUInt64(1, this.charm);
        }
        super.writeTo(output);
    }

    @Override
    public BroadcastPersonGift mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.charm = input.readUInt64();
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
