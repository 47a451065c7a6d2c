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

public final class NewUserCenterInfo$SearchInterestTagRsp extends GeneratedMessageLite<NewUserCenterInfo$SearchInterestTagRsp, NewUserCenterInfo$SearchInterestTagRsp.Builder> implements NewUserCenterInfo$SearchInterestTagRspOrBuilder {
    public static final int FETCH_NEXT_POS_FIELD_NUMBER = 5;
    private static volatile Parser<NewUserCenterInfo$SearchInterestTagRsp> PARSER;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int SEL_TAGS_FIELD_NUMBER = 4;
    public static final int TAGS_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 2;
    private static final NewUserCenterInfo$SearchInterestTagRsp DEFAULT_INSTANCE;
    private int bitField0_;
    private int fetchNextPos_;
    private int result_;
    private NewUserCenterInfo$InterestTag selTags_;
    private NewUserCenterInfo$InterestTag tags_;
    private int type_;

    public static Parser<NewUserCenterInfo$SearchInterestTagRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        NewUserCenterInfo$SearchInterestTagRsp defaultInstance = new NewUserCenterInfo$SearchInterestTagRsp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$SearchInterestTagRsp.class, defaultInstance);
    }

    private NewUserCenterInfo$SearchInterestTagRsp() {
    }

    private void clearFetchNextPos() {
        this.bitField0_ &= -17;
        this.fetchNextPos_ = 0;
    }

    private void clearResult() {
        this.bitField0_ &= -2;
        this.result_ = 0;
    }

    private void clearSelTags() {
        this.selTags_ = null;
        this.bitField0_ &= -9;
    }

    private void clearTags() {
        this.tags_ = null;
        this.bitField0_ &= -5;
    }

    private void clearType() {
        this.bitField0_ &= -3;
        this.type_ = 0;
    }

    public static NewUserCenterInfo$SearchInterestTagRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeSelTags(NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        NewUserCenterInfo$InterestTag current = this.selTags_;
        if (current == null || current == NewUserCenterInfo$InterestTag.getDefaultInstance()) {
            this.selTags_ = tag;
        } else {
            this.selTags_ = NewUserCenterInfo$InterestTag.newBuilder(this.selTags_).mergeFrom(tag).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void mergeTags(NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        NewUserCenterInfo$InterestTag current = this.tags_;
        if (current == null || current == NewUserCenterInfo$InterestTag.getDefaultInstance()) {
            this.tags_ = tag;
        } else {
            this.tags_ = NewUserCenterInfo$InterestTag.newBuilder(this.tags_).mergeFrom(tag).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    public static NewUserCenterInfo$SearchInterestTagRsp.Builder newBuilder() {
        return (NewUserCenterInfo$SearchInterestTagRsp.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setFetchNextPos(int value) {
        this.bitField0_ |= 16;
        this.fetchNextPos_ = value;
    }

    private void setResult(int value) {
        this.bitField0_ |= 1;
        this.result_ = value;
    }

    private void setSelTags(NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        this.selTags_ = tag;
        this.bitField0_ |= 8;
    }

    private void setTags(NewUserCenterInfo$InterestTag tag) {
        tag.getClass();
        this.tags_ = tag;
        this.bitField0_ |= 4;
    }

    private void setType(int value) {
        this.bitField0_ |= 2;
        this.type_ = value;
    }

    @Override
    public int getFetchNextPos() {
        return this.fetchNextPos_;
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    @Override
    public NewUserCenterInfo$InterestTag getSelTags() {
        NewUserCenterInfo$InterestTag tag = this.selTags_;
        return tag == null ? NewUserCenterInfo$InterestTag.getDefaultInstance() : tag;
    }

    @Override
    public NewUserCenterInfo$InterestTag getTags() {
        NewUserCenterInfo$InterestTag tag = this.tags_;
        return tag == null ? NewUserCenterInfo$InterestTag.getDefaultInstance() : tag;
    }

    @Override
    public int getType() {
        return this.type_;
    }

    @Override
    public boolean hasFetchNextPos() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasSelTags() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasTags() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 2) != 0;
    }

    public static NewUserCenterInfo$SearchInterestTagRsp.Builder newBuilder(NewUserCenterInfo$SearchInterestTagRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$SearchInterestTagRsp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$SearchInterestTagRsp();
            case NEW_BUILDER:
                return new NewUserCenterInfo$SearchInterestTagRsp.Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u100b\u0004", new Object[]{"bitField0_", "result_", "type_", "tags_", "selTags_", "fetchNextPos_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$SearchInterestTagRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$SearchInterestTagRsp.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$SearchInterestTagRsp, NewUserCenterInfo$SearchInterestTagRsp.Builder> implements NewUserCenterInfo$SearchInterestTagRspOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder clearFetchNextPos() {
            copyOnWrite();
            instance.clearFetchNextPos();
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder clearResult() {
            copyOnWrite();
            instance.clearResult();
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder clearSelTags() {
            copyOnWrite();
            instance.clearSelTags();
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder clearTags() {
            copyOnWrite();
            instance.clearTags();
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public int getFetchNextPos() {
            return instance.getFetchNextPos();
        }

        @Override
        public int getResult() {
            return instance.getResult();
        }

        @Override
        public NewUserCenterInfo$InterestTag getSelTags() {
            return instance.getSelTags();
        }

        @Override
        public NewUserCenterInfo$InterestTag getTags() {
            return instance.getTags();
        }

        @Override
        public int getType() {
            return instance.getType();
        }

        @Override
        public boolean hasFetchNextPos() {
            return instance.hasFetchNextPos();
        }

        @Override
        public boolean hasResult() {
            return instance.hasResult();
        }

        @Override
        public boolean hasSelTags() {
            return instance.hasSelTags();
        }

        @Override
        public boolean hasTags() {
            return instance.hasTags();
        }

        @Override
        public boolean hasType() {
            return instance.hasType();
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder mergeSelTags(NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            instance.mergeSelTags(tag);
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder mergeTags(NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            instance.mergeTags(tag);
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setFetchNextPos(int value) {
            copyOnWrite();
            instance.setFetchNextPos(value);
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setResult(int value) {
            copyOnWrite();
            instance.setResult(value);
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setSelTags(NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            instance.setSelTags(tag);
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setTags(NewUserCenterInfo$InterestTag tag) {
            copyOnWrite();
            instance.setTags(tag);
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$SearchInterestTagRsp.DEFAULT_INSTANCE);
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setSelTags(NewUserCenterInfo$InterestTag.Builder builder) {
            copyOnWrite();
            instance.setSelTags(builder.build());
            return this;
        }

        public NewUserCenterInfo$SearchInterestTagRsp.Builder setTags(NewUserCenterInfo$InterestTag.Builder builder) {
            copyOnWrite();
            instance.setTags(builder.build());
            return this;
        }
    }
}
