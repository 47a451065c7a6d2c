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

public final class NewUserCenterInfo$ChangeNickInfoMsg extends GeneratedMessageLite<NewUserCenterInfo$ChangeNickInfoMsg, NewUserCenterInfo$ChangeNickInfoMsg.Builder> implements NewUserCenterInfo$ChangeNickInfoMsgOrBuilder {
    public static final int CHANGE_ITEMS_FIELD_NUMBER = 1;
    private static final NewUserCenterInfo$ChangeNickInfoMsg DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$ChangeNickInfoMsg> PARSER;
    private Internal.ProtobufList<NewUserCenterInfo$ChangeNickInfoItem> changeItems_ = GeneratedMessageLite.emptyProtobufList();

    private NewUserCenterInfo$ChangeNickInfoMsg() {
    }

    @Override
    public List<NewUserCenterInfo$ChangeNickInfoItem> getChangeItemsList() {
        return this.changeItems_;
    }

    public List<? extends NewUserCenterInfo$ChangeNickInfoItemOrBuilder> getChangeItemsOrBuilderList() {
        return this.changeItems_;
    }

    @Override
    public int getChangeItemsCount() {
        return this.changeItems_.size();
    }

    @Override
    public NewUserCenterInfo$ChangeNickInfoItem getChangeItems(int i) {
        return this.changeItems_.get(i);
    }

    public NewUserCenterInfo$ChangeNickInfoItemOrBuilder getChangeItemsOrBuilder(int i) {
        return this.changeItems_.get(i);
    }

    private void ensureChangeItemsIsMutable() {
        Internal.ProtobufList<NewUserCenterInfo$ChangeNickInfoItem> protobufList = this.changeItems_;
        if (!protobufList.isModifiable()) {
            this.changeItems_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setChangeItems(int i, NewUserCenterInfo$ChangeNickInfoItem newUserCenterInfo$ChangeNickInfoItem) {
        newUserCenterInfo$ChangeNickInfoItem.getClass();
        ensureChangeItemsIsMutable();
        this.changeItems_.set(i, newUserCenterInfo$ChangeNickInfoItem);
    }

    private void addChangeItems(NewUserCenterInfo$ChangeNickInfoItem newUserCenterInfo$ChangeNickInfoItem) {
        newUserCenterInfo$ChangeNickInfoItem.getClass();
        ensureChangeItemsIsMutable();
        this.changeItems_.add(newUserCenterInfo$ChangeNickInfoItem);
    }

    private void addChangeItems(int i, NewUserCenterInfo$ChangeNickInfoItem newUserCenterInfo$ChangeNickInfoItem) {
        newUserCenterInfo$ChangeNickInfoItem.getClass();
        ensureChangeItemsIsMutable();
        this.changeItems_.add(i, newUserCenterInfo$ChangeNickInfoItem);
    }

    private void addAllChangeItems(Iterable<? extends NewUserCenterInfo$ChangeNickInfoItem> iterable) {
        ensureChangeItemsIsMutable();
        AbstractMessageLite.addAll(iterable, this.changeItems_);
    }

    private void clearChangeItems() {
        this.changeItems_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeChangeItems(int i) {
        ensureChangeItemsIsMutable();
        this.changeItems_.remove(i);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$ChangeNickInfoMsg newUserCenterInfo$ChangeNickInfoMsg) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$ChangeNickInfoMsg);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$ChangeNickInfoMsg, Builder> implements NewUserCenterInfo$ChangeNickInfoMsgOrBuilder {
        public Builder(BuilderMarker builderTag) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$ChangeNickInfoMsg.DEFAULT_INSTANCE);
        }

        @Override
        public List<NewUserCenterInfo$ChangeNickInfoItem> getChangeItemsList() {
            return Collections.unmodifiableList(this.instance.getChangeItemsList());
        }

        @Override
        public int getChangeItemsCount() {
            return this.instance.getChangeItemsCount();
        }

        @Override
        public NewUserCenterInfo$ChangeNickInfoItem getChangeItems(int i) {
            return this.instance.getChangeItems(i);
        }

        public Builder setChangeItems(int i, NewUserCenterInfo$ChangeNickInfoItem newUserCenterInfo$ChangeNickInfoItem) {
            copyOnWrite();
            this.instance.setChangeItems(i, newUserCenterInfo$ChangeNickInfoItem);
            return this;
        }

        public Builder setChangeItems(int i, NewUserCenterInfo$ChangeNickInfoItem.Builder builder) {
            copyOnWrite();
            this.instance.setChangeItems(i, builder.build());
            return this;
        }

        public Builder addChangeItems(NewUserCenterInfo$ChangeNickInfoItem newUserCenterInfo$ChangeNickInfoItem) {
            copyOnWrite();
            this.instance.addChangeItems(newUserCenterInfo$ChangeNickInfoItem);
            return this;
        }

        public Builder addChangeItems(int i, NewUserCenterInfo$ChangeNickInfoItem newUserCenterInfo$ChangeNickInfoItem) {
            copyOnWrite();
            this.instance.addChangeItems(i, newUserCenterInfo$ChangeNickInfoItem);
            return this;
        }

        public Builder addChangeItems(NewUserCenterInfo$ChangeNickInfoItem.Builder builder) {
            copyOnWrite();
            this.instance.addChangeItems(builder.build());
            return this;
        }

        public Builder addChangeItems(int i, NewUserCenterInfo$ChangeNickInfoItem.Builder builder) {
            copyOnWrite();
            this.instance.addChangeItems(i, builder.build());
            return this;
        }

        public Builder addAllChangeItems(Iterable<? extends NewUserCenterInfo$ChangeNickInfoItem> iterable) {
            copyOnWrite();
            this.instance.addAllChangeItems(iterable);
            return this;
        }

        public Builder clearChangeItems() {
            copyOnWrite();
            this.instance.clearChangeItems();
            return this;
        }

        public Builder removeChangeItems(int i) {
            copyOnWrite();
            this.instance.removeChangeItems(i);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$ChangeNickInfoMsg();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"changeItems_", NewUserCenterInfo$ChangeNickInfoItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$ChangeNickInfoMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$ChangeNickInfoMsg.class) {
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
        NewUserCenterInfo$ChangeNickInfoMsg newUserCenterInfo$ChangeNickInfoMsg = new NewUserCenterInfo$ChangeNickInfoMsg();
        DEFAULT_INSTANCE = newUserCenterInfo$ChangeNickInfoMsg;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$ChangeNickInfoMsg.class, newUserCenterInfo$ChangeNickInfoMsg);
    }

    public static NewUserCenterInfo$ChangeNickInfoMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewUserCenterInfo$ChangeNickInfoMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
