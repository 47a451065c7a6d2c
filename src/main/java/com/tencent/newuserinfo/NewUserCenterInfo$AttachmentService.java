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

public final class NewUserCenterInfo$AttachmentService extends GeneratedMessageLite<NewUserCenterInfo$AttachmentService, NewUserCenterInfo$AttachmentService.Builder> implements NewUserCenterInfo$AttachmentServiceOrBuilder {
    private static final NewUserCenterInfo$AttachmentService DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$AttachmentService> PARSER;
    public static final int SIGN_IN_DAYS_FIELD_NUMBER = 1;
    private int bitField0_;
    private int signInDays_;

    private NewUserCenterInfo$AttachmentService() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$AttachmentService, NewUserCenterInfo$AttachmentService.Builder> implements NewUserCenterInfo$AttachmentServiceOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$AttachmentService.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$AttachmentServiceOrBuilder
        public boolean hasSignInDays() {
            return this.instance.hasSignInDays();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$AttachmentServiceOrBuilder
        public int getSignInDays() {
            return this.instance.getSignInDays();
        }

        public Builder setSignInDays(int i) {
            copyOnWrite();
            this.instance.setSignInDays(i);
            return this;
        }

        public Builder clearSignInDays() {
            copyOnWrite();
            this.instance.clearSignInDays();
            return this;
        }
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$AttachmentServiceOrBuilder
    public boolean hasSignInDays() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$AttachmentServiceOrBuilder
    public int getSignInDays() {
        return this.signInDays_;
    }

    private void setSignInDays(int i) {
        this.bitField0_ |= 1;
        this.signInDays_ = i;
    }

    private void clearSignInDays() {
        this.bitField0_ &= -2;
        this.signInDays_ = 0;
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$AttachmentService parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$AttachmentService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$AttachmentService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$AttachmentService newUserCenterInfo$AttachmentService) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$AttachmentService);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$AttachmentService();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100b\u0000", new Object[]{"bitField0_", "signInDays_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$AttachmentService> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$AttachmentService.class) {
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

    static {
        NewUserCenterInfo$AttachmentService newUserCenterInfo$AttachmentService = new NewUserCenterInfo$AttachmentService();
        DEFAULT_INSTANCE = newUserCenterInfo$AttachmentService;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$AttachmentService.class, newUserCenterInfo$AttachmentService);
    }

    public static NewUserCenterInfo$AttachmentService getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewUserCenterInfo$AttachmentService> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
