package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/* 用户改名信息 */
public final class NewUserCenterInfo$ChangeNickInfoItem extends GeneratedMessageLite<NewUserCenterInfo$ChangeNickInfoItem, NewUserCenterInfo$ChangeNickInfoItem.Builder> implements NewUserCenterInfo$ChangeNickInfoItemOrBuilder {
    /**
     * <pre>
     * 订单号
     * </pre>
     *
     * <code>optional string billNo = 1;</code>
     */
    public static final int BILL_NO_FIELD_NUMBER = 1;
    private static final NewUserCenterInfo$ChangeNickInfoItem DEFAULT_INSTANCE = new NewUserCenterInfo$ChangeNickInfoItem();
    /**
     * <pre>
     * 更改后昵称
     * </pre>
     *
     * <code>optional string nickDst = 3;</code>
     */
    public static final int NICK_DST_FIELD_NUMBER = 3;
    private static volatile Parser<NewUserCenterInfo$ChangeNickInfoItem> PARSER;
    /**
     * <pre>
     * 价格
     * </pre>
     *
     * <code>optional uint32 price = 4;</code>
     */
    public static final int PRICE_FIELD_NUMBER = 4;
    /**
     * <pre>
     * 改名的时间
     * </pre>
     *
     * <code>optional uint64 timeStamp = 2;</code>
     */
    public static final int TIME_STAMP_FIELD_NUMBER = 2;
    private int bitField0_;
    private int price_;
    private long timeStamp_;
    private String billNo_ = "";
    private String nickDst_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$ChangeNickInfoItem.class, DEFAULT_INSTANCE);
    }

    private NewUserCenterInfo$ChangeNickInfoItem() {
    }

    private void clearBillNo() {
        this.bitField0_ &= -2;
        this.billNo_ = getDefaultInstance().getBillNo();
    }

    private void clearNickDst() {
        this.bitField0_ &= -5;
        this.nickDst_ = getDefaultInstance().getNickDst();
    }

    private void clearPrice() {
        this.bitField0_ &= -9;
        this.price_ = 0;
    }

    private void clearTimeStamp() {
        this.bitField0_ &= -3;
        this.timeStamp_ = 0;
    }

    public static NewUserCenterInfo$ChangeNickInfoItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseDelimitedFrom(InputStream in) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<NewUserCenterInfo$ChangeNickInfoItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBillNo(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.billNo_ = value;
    }

    private void setBillNoBytes(ByteString value) {
        this.billNo_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setNickDst(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.nickDst_ = value;
    }

    private void setNickDstBytes(ByteString value) {
        this.nickDst_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setPrice(int value) {
        this.bitField0_ |= 8;
        this.price_ = value;
    }

    private void setTimeStamp(long value) {
        this.bitField0_ |= 2;
        this.timeStamp_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$ChangeNickInfoItem();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1003\u0001\u0003\u1008\u0002\u0004\u100b\u0003", new Object[]{"bitField0_", "billNo_", "timeStamp_", "nickDst_", "price_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$ChangeNickInfoItem> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$ChangeNickInfoItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public String getBillNo() {
        return this.billNo_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public ByteString getBillNoBytes() {
        return ByteString.copyFromUtf8(this.billNo_);
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public String getNickDst() {
        return this.nickDst_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public ByteString getNickDstBytes() {
        return ByteString.copyFromUtf8(this.nickDst_);
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public int getPrice() {
        return this.price_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public long getTimeStamp() {
        return this.timeStamp_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public boolean hasBillNo() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public boolean hasNickDst() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public boolean hasPrice() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
    public boolean hasTimeStamp() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(NewUserCenterInfo$ChangeNickInfoItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$ChangeNickInfoItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$ChangeNickInfoItem, Builder> implements NewUserCenterInfo$ChangeNickInfoItemOrBuilder {
        private Builder() {
            super(NewUserCenterInfo$ChangeNickInfoItem.DEFAULT_INSTANCE);
        }

        // Marker-parameter constructor used by dynamicMethod to create builders.
        public Builder(BuilderMarker marker) {
            this();
        }

        public Builder clearBillNo() {
            copyOnWrite();
            this.instance.clearBillNo();
            return this;
        }

        public Builder clearNickDst() {
            copyOnWrite();
            this.instance.clearNickDst();
            return this;
        }

        public Builder clearPrice() {
            copyOnWrite();
            this.instance.clearPrice();
            return this;
        }

        public Builder clearTimeStamp() {
            copyOnWrite();
            this.instance.clearTimeStamp();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public String getBillNo() {
            return this.instance.getBillNo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public ByteString getBillNoBytes() {
            return this.instance.getBillNoBytes();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public String getNickDst() {
            return this.instance.getNickDst();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public ByteString getNickDstBytes() {
            return this.instance.getNickDstBytes();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public int getPrice() {
            return this.instance.getPrice();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public long getTimeStamp() {
            return this.instance.getTimeStamp();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public boolean hasBillNo() {
            return this.instance.hasBillNo();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public boolean hasNickDst() {
            return this.instance.hasNickDst();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public boolean hasPrice() {
            return this.instance.hasPrice();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ChangeNickInfoItemOrBuilder
        public boolean hasTimeStamp() {
            return this.instance.hasTimeStamp();
        }

        public Builder setBillNo(String value) {
            copyOnWrite();
            this.instance.setBillNo(value);
            return this;
        }

        public Builder setBillNoBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBillNoBytes(value);
            return this;
        }

        public Builder setNickDst(String value) {
            copyOnWrite();
            this.instance.setNickDst(value);
            return this;
        }

        public Builder setNickDstBytes(ByteString value) {
            copyOnWrite();
            this.instance.setNickDstBytes(value);
            return this;
        }

        public Builder setPrice(int value) {
            copyOnWrite();
            this.instance.setPrice(value);
            return this;
        }

        public Builder setTimeStamp(long value) {
            copyOnWrite();
            this.instance.setTimeStamp(value);
            return this;
        }
    }
}
