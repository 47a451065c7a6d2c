package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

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
import java.util.Objects;

public final class RoomMsg$BusinessDataContent extends GeneratedMessageLite<RoomMsg$BusinessDataContent, RoomMsg$BusinessDataContent.Builder> implements RoomMsg$BusinessDataContentOrBuilder {
    private static final RoomMsg$BusinessDataContent DEFAULT_INSTANCE;
    private static volatile Parser<RoomMsg$BusinessDataContent> PARSER;
    public static final int RPT_MSG_DATA_ITEM_FIELD_NUMBER = 1;
    private Internal.ProtobufList<RoomMsg$BusinessDataItem> rptMsgDataItem_ = emptyProtobufList();

    private RoomMsg$BusinessDataContent() {
    }

    @Override
    public List<RoomMsg$BusinessDataItem> getRptMsgDataItemList() {
        return this.rptMsgDataItem_;
    }

    public List<? extends RoomMsg$BusinessDataItemOrBuilder> getRptMsgDataItemOrBuilderList() {
        return this.rptMsgDataItem_;
    }

    @Override
    public int getRptMsgDataItemCount() {
        return this.rptMsgDataItem_.size();
    }

    @Override
    public RoomMsg$BusinessDataItem getRptMsgDataItem(int i) {
        return this.rptMsgDataItem_.get(i);
    }

    public RoomMsg$BusinessDataItemOrBuilder getRptMsgDataItemOrBuilder(int i) {
        return this.rptMsgDataItem_.get(i);
    }

    private void ensureRptMsgDataItemIsMutable() {
        Internal.ProtobufList<RoomMsg$BusinessDataItem> protobufList = this.rptMsgDataItem_;
        if (!protobufList.isModifiable()) {
            this.rptMsgDataItem_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setRptMsgDataItem(int i, RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
        Objects.requireNonNull(roomMsg$BusinessDataItem);
        ensureRptMsgDataItemIsMutable();
        this.rptMsgDataItem_.set(i, roomMsg$BusinessDataItem);
    }

    private void addRptMsgDataItem(RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
        Objects.requireNonNull(roomMsg$BusinessDataItem);
        ensureRptMsgDataItemIsMutable();
        this.rptMsgDataItem_.add(roomMsg$BusinessDataItem);
    }

    private void addRptMsgDataItem(int i, RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
        Objects.requireNonNull(roomMsg$BusinessDataItem);
        ensureRptMsgDataItemIsMutable();
        this.rptMsgDataItem_.add(i, roomMsg$BusinessDataItem);
    }

    private void addAllRptMsgDataItem(Iterable<? extends RoomMsg$BusinessDataItem> iterable) {
        ensureRptMsgDataItemIsMutable();
        AbstractMessageLite.addAll(iterable, this.rptMsgDataItem_);
    }

    private void clearRptMsgDataItem() {
        this.rptMsgDataItem_ = emptyProtobufList();
    }

    private void removeRptMsgDataItem(int i) {
        ensureRptMsgDataItemIsMutable();
        this.rptMsgDataItem_.remove(i);
    }

    public static RoomMsg$BusinessDataContent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RoomMsg$BusinessDataContent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataContent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomMsg$BusinessDataContent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataContent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RoomMsg$BusinessDataContent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataContent parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$BusinessDataContent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataContent parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$BusinessDataContent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataContent parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomMsg$BusinessDataContent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomMsg$BusinessDataContent roomMsg$BusinessDataContent) {
        return DEFAULT_INSTANCE.createBuilder(roomMsg$BusinessDataContent);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMsg$BusinessDataContent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"rptMsgDataItem_", RoomMsg$BusinessDataItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomMsg$BusinessDataContent> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$BusinessDataContent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMsg$BusinessDataContent, Builder> implements RoomMsg$BusinessDataContentOrBuilder {
        private Builder() {
            super(RoomMsg$BusinessDataContent.DEFAULT_INSTANCE);
        }

        @Override
        public List<RoomMsg$BusinessDataItem> getRptMsgDataItemList() {
            return Collections.unmodifiableList(this.instance.getRptMsgDataItemList());
        }

        @Override
        public int getRptMsgDataItemCount() {
            return this.instance.getRptMsgDataItemCount();
        }

        @Override
        public RoomMsg$BusinessDataItem getRptMsgDataItem(int i) {
            return this.instance.getRptMsgDataItem(i);
        }

        public Builder setRptMsgDataItem(int i, RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
            copyOnWrite();
            this.instance.setRptMsgDataItem(i, roomMsg$BusinessDataItem);
            return this;
        }

        public Builder setRptMsgDataItem(int i, RoomMsg$BusinessDataItem.Builder builder) {
            copyOnWrite();
            this.instance.setRptMsgDataItem(i, builder.build());
            return this;
        }

        public Builder addRptMsgDataItem(RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
            copyOnWrite();
            this.instance.addRptMsgDataItem(roomMsg$BusinessDataItem);
            return this;
        }

        public Builder addRptMsgDataItem(int i, RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
            copyOnWrite();
            this.instance.addRptMsgDataItem(i, roomMsg$BusinessDataItem);
            return this;
        }

        public Builder addRptMsgDataItem(RoomMsg$BusinessDataItem.Builder builder) {
            copyOnWrite();
            this.instance.addRptMsgDataItem(builder.build());
            return this;
        }

        public Builder addRptMsgDataItem(int i, RoomMsg$BusinessDataItem.Builder builder) {
            copyOnWrite();
            this.instance.addRptMsgDataItem(i, builder.build());
            return this;
        }

        public Builder addAllRptMsgDataItem(Iterable<? extends RoomMsg$BusinessDataItem> iterable) {
            copyOnWrite();
            this.instance.addAllRptMsgDataItem(iterable);
            return this;
        }

        public Builder clearRptMsgDataItem() {
            copyOnWrite();
            this.instance.clearRptMsgDataItem();
            return this;
        }

        public Builder removeRptMsgDataItem(int i) {
            copyOnWrite();
            this.instance.removeRptMsgDataItem(i);
            return this;
        }
    }

    static {
        RoomMsg$BusinessDataContent roomMsg$BusinessDataContent = new RoomMsg$BusinessDataContent();
        DEFAULT_INSTANCE = roomMsg$BusinessDataContent;
        GeneratedMessageLite.registerDefaultInstance(RoomMsg$BusinessDataContent.class, roomMsg$BusinessDataContent);
    }

    public static RoomMsg$BusinessDataContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomMsg$BusinessDataContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
