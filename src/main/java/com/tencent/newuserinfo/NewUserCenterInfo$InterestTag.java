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

public final class NewUserCenterInfo$InterestTag extends GeneratedMessageLite<NewUserCenterInfo$InterestTag, NewUserCenterInfo$InterestTag.Builder> implements NewUserCenterInfo$InterestTagOrBuilder {
    private static final NewUserCenterInfo$InterestTag DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$InterestTag> PARSER = null;
    public static final int TAG_VALUES_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int bitField0_;
    private int type_;
    private Internal.ProtobufList<String> tagValues_ = GeneratedMessageLite.emptyProtobufList();

    private NewUserCenterInfo$InterestTag() {
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
    public int getType() {
        return this.type_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    private void setType(int value) {
        this.bitField0_ |= 1;
        this.type_ = value;
    }

    private void clearType() {
        this.bitField0_ &= -2;
        this.type_ = 0;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
    public List<String> getTagValuesList() {
        return this.tagValues_;
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
    public int getTagValuesCount() {
        return this.tagValues_.size();
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
    public String getTagValues(int index) {
        return this.tagValues_.get(index);
    }

    @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
    public ByteString getTagValuesBytes(int index) {
        return ByteString.copyFromUtf8(this.tagValues_.get(index));
    }

    private void ensureTagValuesIsMutable() {
        Internal.ProtobufList<String> protobufList = this.tagValues_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.tagValues_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void setTagValues(int index, String value) {
        value.getClass();
        ensureTagValuesIsMutable();
        this.tagValues_.set(index, value);
    }

    private void addTagValues(String value) {
        value.getClass();
        ensureTagValuesIsMutable();
        this.tagValues_.add(value);
    }

    private void addAllTagValues(Iterable<String> iterable) {
        ensureTagValuesIsMutable();
        AbstractMessageLite.addAll(iterable, this.tagValues_);
    }

    private void clearTagValues() {
        this.tagValues_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addTagValuesBytes(ByteString byteString) {
        ensureTagValuesIsMutable();
        this.tagValues_.add(byteString.toStringUtf8());
    }

    public static NewUserCenterInfo$InterestTag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$InterestTag parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$InterestTag();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u100b\u0000\u0002\u001a", new Object[]{"bitField0_", "type_", "tagValues_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<NewUserCenterInfo$InterestTag> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$InterestTag.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder(NewUserCenterInfo$InterestTag message) {
        return DEFAULT_INSTANCE.createBuilder(message);
    }

    public static NewUserCenterInfo$InterestTag parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$InterestTag parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$InterestTag parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<NewUserCenterInfo$InterestTag> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$InterestTag, Builder> implements NewUserCenterInfo$InterestTagOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
        public int getType() {
            return this.instance.getType();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
        public boolean hasType() {
            return this.instance.hasType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            this.instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            this.instance.clearType();
            return this;
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
        public List<String> getTagValuesList() {
            return Collections.unmodifiableList(this.instance.getTagValuesList());
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
        public int getTagValuesCount() {
            return this.instance.getTagValuesCount();
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
        public String getTagValues(int index) {
            return this.instance.getTagValues(index);
        }

        @Override // com.tencent.newuserinfo.NewUserCenterInfo$InterestTagOrBuilder
        public ByteString getTagValuesBytes(int index) {
            return this.instance.getTagValuesBytes(index);
        }

        public Builder setTagValues(int index, String value) {
            copyOnWrite();
            this.instance.setTagValues(index, value);
            return this;
        }

        public Builder addTagValues(String value) {
            copyOnWrite();
            this.instance.addTagValues(value);
            return this;
        }

        public Builder addAllTagValues(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllTagValues(iterable);
            return this;
        }

        public Builder clearTagValues() {
            copyOnWrite();
            this.instance.clearTagValues();
            return this;
        }

        public Builder addTagValuesBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addTagValuesBytes(byteString);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$InterestTag.DEFAULT_INSTANCE);
        }
    }

    static {
        NewUserCenterInfo$InterestTag defaultInstance = new NewUserCenterInfo$InterestTag();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$InterestTag.class, defaultInstance);
    }
}
