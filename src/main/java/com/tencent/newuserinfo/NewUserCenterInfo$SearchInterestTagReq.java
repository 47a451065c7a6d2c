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

public final class NewUserCenterInfo$SearchInterestTagReq extends GeneratedMessageLite<NewUserCenterInfo$SearchInterestTagReq, NewUserCenterInfo$SearchInterestTagReq.Builder> implements NewUserCenterInfo$SearchInterestTagReqOrBuilder {
    private static final NewUserCenterInfo$SearchInterestTagReq DEFAULT_INSTANCE;
    public static final int FETCH_START_FIELD_NUMBER = 3;
    public static final int KEYWORD_FIELD_NUMBER = 1;
    private static volatile Parser<NewUserCenterInfo$SearchInterestTagReq> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int bitField0_;
    private int fetchStart_;
    private int type_;
    private String keyword_ = "";

    private NewUserCenterInfo$SearchInterestTagReq() {
    }

    static {
        NewUserCenterInfo$SearchInterestTagReq newUserCenterInfo$SearchInterestTagReq = new NewUserCenterInfo$SearchInterestTagReq();
        DEFAULT_INSTANCE = newUserCenterInfo$SearchInterestTagReq;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$SearchInterestTagReq.class, newUserCenterInfo$SearchInterestTagReq);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$SearchInterestTagReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1008\0\u0002\u100b\u0001\u0003\u100b\u0002", new Object[]{"bitField0_", "keyword_", "type_", "fetchStart_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$SearchInterestTagReq> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$SearchInterestTagReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$SearchInterestTagReq, Builder> implements NewUserCenterInfo$SearchInterestTagReqOrBuilder {
        private Builder() {
            super(NewUserCenterInfo$SearchInterestTagReq.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public boolean hasKeyword() {
            return this.instance.hasKeyword();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public String getKeyword() {
            return this.instance.getKeyword();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public ByteString getKeywordBytes() {
            return this.instance.getKeywordBytes();
        }

        public Builder setKeyword(String str) {
            copyOnWrite();
            this.instance.setKeyword(str);
            return this;
        }

        public Builder setKeywordBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setKeywordBytes(byteString);
            return this;
        }

        public Builder clearKeyword() {
            copyOnWrite();
            this.instance.clearKeyword();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public boolean hasType() {
            return this.instance.hasType();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public int getType() {
            return this.instance.getType();
        }

        public Builder setType(int i) {
            copyOnWrite();
            this.instance.setType(i);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            this.instance.clearType();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public boolean hasFetchStart() {
            return this.instance.hasFetchStart();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
        public int getFetchStart() {
            return this.instance.getFetchStart();
        }

        public Builder setFetchStart(int i) {
            copyOnWrite();
            this.instance.setFetchStart(i);
            return this;
        }

        public Builder clearFetchStart() {
            copyOnWrite();
            this.instance.clearFetchStart();
            return this;
        }
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public boolean hasKeyword() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public String getKeyword() {
        return this.keyword_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public ByteString getKeywordBytes() {
        return ByteString.copyFromUtf8(this.keyword_);
    }

    private void setKeyword(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.keyword_ = str;
    }

    private void setKeywordBytes(ByteString byteString) {
        this.keyword_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void clearKeyword() {
        this.bitField0_ &= -2;
        this.keyword_ = getDefaultInstance().getKeyword();
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public boolean hasType() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public int getType() {
        return this.type_;
    }

    private void setType(int i) {
        this.bitField0_ |= 2;
        this.type_ = i;
    }

    private void clearType() {
        this.bitField0_ &= -3;
        this.type_ = 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public boolean hasFetchStart() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$SearchInterestTagReqOrBuilder
    public int getFetchStart() {
        return this.fetchStart_;
    }

    private void setFetchStart(int i) {
        this.bitField0_ |= 4;
        this.fetchStart_ = i;
    }

    private void clearFetchStart() {
        this.bitField0_ &= -5;
        this.fetchStart_ = 0;
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$SearchInterestTagReq newUserCenterInfo$SearchInterestTagReq) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$SearchInterestTagReq);
    }

    public static NewUserCenterInfo$SearchInterestTagReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$SearchInterestTagReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Parser<NewUserCenterInfo$SearchInterestTagReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
