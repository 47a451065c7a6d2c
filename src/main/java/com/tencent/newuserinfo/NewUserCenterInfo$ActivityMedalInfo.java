package com.tencent.newuserinfo;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class NewUserCenterInfo$ActivityMedalInfo extends GeneratedMessageLite<NewUserCenterInfo$ActivityMedalInfo, NewUserCenterInfo$ActivityMedalInfo.Builder> implements NewUserCenterInfo$ActivityMedalInfoOrBuilder {
    private static final NewUserCenterInfo$ActivityMedalInfo DEFAULT_INSTANCE;
    public static final int MEDAL_INFO_FIELD_NUMBER = 2;
    public static final int MEDAL_NUM_FIELD_NUMBER = 1;
    private static volatile Parser<NewUserCenterInfo$ActivityMedalInfo> PARSER;
    private int bitField0_;
    private int medalNum_;
    private Internal.ProtobufList<NewUserCenterInfo$MedalInfo> medalInfo_ = GeneratedMessageLite.emptyProtobufList();

    private NewUserCenterInfo$ActivityMedalInfo() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$ActivityMedalInfo, NewUserCenterInfo$ActivityMedalInfo.Builder> implements NewUserCenterInfo$ActivityMedalInfoOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$ActivityMedalInfo.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
        public boolean hasMedalNum() {
            return this.instance.hasMedalNum();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
        public int getMedalNum() {
            return this.instance.getMedalNum();
        }

        public Builder setMedalNum(int i) {
            copyOnWrite();
            this.instance.setMedalNum(i);
            return this;
        }

        public Builder clearMedalNum() {
            copyOnWrite();
            this.instance.clearMedalNum();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
        public List<NewUserCenterInfo$MedalInfo> getMedalInfoList() {
            return Collections.unmodifiableList(this.instance.getMedalInfoList());
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
        public int getMedalInfoCount() {
            return this.instance.getMedalInfoCount();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
        public NewUserCenterInfo$MedalInfo getMedalInfo(int i) {
            return this.instance.getMedalInfo(i);
        }

        public Builder setMedalInfo(int i, NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
            copyOnWrite();
            this.instance.setMedalInfo(i, newUserCenterInfo$MedalInfo);
            return this;
        }

        public Builder setMedalInfo(int i, NewUserCenterInfo$MedalInfo.Builder builder) {
            copyOnWrite();
            this.instance.setMedalInfo(i, builder.build());
            return this;
        }

        public Builder addMedalInfo(NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
            copyOnWrite();
            this.instance.addMedalInfo(newUserCenterInfo$MedalInfo);
            return this;
        }

        public Builder addMedalInfo(int i, NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
            copyOnWrite();
            this.instance.addMedalInfo(i, newUserCenterInfo$MedalInfo);
            return this;
        }

        public Builder addMedalInfo(NewUserCenterInfo$MedalInfo.Builder builder) {
            copyOnWrite();
            this.instance.addMedalInfo(builder.build());
            return this;
        }

        public Builder addMedalInfo(int i, NewUserCenterInfo$MedalInfo.Builder builder) {
            copyOnWrite();
            this.instance.addMedalInfo(i, builder.build());
            return this;
        }

        public Builder addAllMedalInfo(Iterable<? extends NewUserCenterInfo$MedalInfo> iterable) {
            copyOnWrite();
            this.instance.addAllMedalInfo(iterable);
            return this;
        }

        public Builder clearMedalInfo() {
            copyOnWrite();
            this.instance.clearMedalInfo();
            return this;
        }

        public Builder removeMedalInfo(int i) {
            copyOnWrite();
            this.instance.removeMedalInfo(i);
            return this;
        }
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
    public boolean hasMedalNum() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
    public int getMedalNum() {
        return this.medalNum_;
    }

    private void setMedalNum(int i) {
        this.bitField0_ |= 1;
        this.medalNum_ = i;
    }

    private void clearMedalNum() {
        this.bitField0_ &= -2;
        this.medalNum_ = 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
    public List<NewUserCenterInfo$MedalInfo> getMedalInfoList() {
        return this.medalInfo_;
    }

    public List<? extends NewUserCenterInfo$MedalInfoOrBuilder> getMedalInfoOrBuilderList() {
        return this.medalInfo_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
    public int getMedalInfoCount() {
        return this.medalInfo_.size();
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$ActivityMedalInfoOrBuilder
    public NewUserCenterInfo$MedalInfo getMedalInfo(int i) {
        return this.medalInfo_.get(i);
    }

    public NewUserCenterInfo$MedalInfoOrBuilder getMedalInfoOrBuilder(int i) {
        return this.medalInfo_.get(i);
    }

    private void ensureMedalInfoIsMutable() {
        Internal.ProtobufList<NewUserCenterInfo$MedalInfo> protobufList = this.medalInfo_;
        if (!protobufList.isModifiable()) {
            this.medalInfo_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setMedalInfo(int i, NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
        newUserCenterInfo$MedalInfo.getClass();
        ensureMedalInfoIsMutable();
        this.medalInfo_.set(i, newUserCenterInfo$MedalInfo);
    }

    private void addMedalInfo(NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
        newUserCenterInfo$MedalInfo.getClass();
        ensureMedalInfoIsMutable();
        this.medalInfo_.add(newUserCenterInfo$MedalInfo);
    }

    private void addMedalInfo(int i, NewUserCenterInfo$MedalInfo newUserCenterInfo$MedalInfo) {
        newUserCenterInfo$MedalInfo.getClass();
        ensureMedalInfoIsMutable();
        this.medalInfo_.add(i, newUserCenterInfo$MedalInfo);
    }

    private void addAllMedalInfo(Iterable<? extends NewUserCenterInfo$MedalInfo> iterable) {
        ensureMedalInfoIsMutable();
        AbstractMessageLite.addAll(iterable, this.medalInfo_);
    }

    private void clearMedalInfo() {
        this.medalInfo_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeMedalInfo(int i) {
        ensureMedalInfoIsMutable();
        this.medalInfo_.remove(i);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$ActivityMedalInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$ActivityMedalInfo newUserCenterInfo$ActivityMedalInfo) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$ActivityMedalInfo);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$ActivityMedalInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100b\u0000\u0002\u001b", new Object[]{"bitField0_", "medalNum_", "medalInfo_", NewUserCenterInfo$MedalInfo.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$ActivityMedalInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$ActivityMedalInfo.class) {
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
        NewUserCenterInfo$ActivityMedalInfo newUserCenterInfo$ActivityMedalInfo = new NewUserCenterInfo$ActivityMedalInfo();
        DEFAULT_INSTANCE = newUserCenterInfo$ActivityMedalInfo;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$ActivityMedalInfo.class, newUserCenterInfo$ActivityMedalInfo);
    }

    public static NewUserCenterInfo$ActivityMedalInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewUserCenterInfo$ActivityMedalInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
