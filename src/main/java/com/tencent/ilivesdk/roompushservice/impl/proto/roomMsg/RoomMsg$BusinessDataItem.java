package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RoomMsg$BusinessDataItem extends GeneratedMessageLite<RoomMsg$BusinessDataItem, RoomMsg$BusinessDataItem.Builder> implements RoomMsg$BusinessDataItemOrBuilder {
    public static final int BYTES_DATA_CONTENT_FIELD_NUMBER = 2;
    private static final RoomMsg$BusinessDataItem DEFAULT_INSTANCE;
    private static volatile Parser<RoomMsg$BusinessDataItem> PARSER;
    public static final int UINT32_DATA_TYPE_FIELD_NUMBER = 1;
    private String bytesDataContent_ = "";
    private long uint32DataType_;

    private RoomMsg$BusinessDataItem() {
    }

    @Override
    public long getUint32DataType() {
        return this.uint32DataType_;
    }

    private void setUint32DataType(long j) {
        this.uint32DataType_ = j;
    }

    private void clearUint32DataType() {
        this.uint32DataType_ = 0L;
    }

    @Override
    public String getBytesDataContent() {
        return this.bytesDataContent_;
    }

    @Override
    public ByteString getBytesDataContentBytes() {
        return ByteString.copyFromUtf8(this.bytesDataContent_);
    }

    private void setBytesDataContent(String str) {
        Objects.requireNonNull(str);
        this.bytesDataContent_ = str;
    }

    private void clearBytesDataContent() {
        this.bytesDataContent_ = getDefaultInstance().getBytesDataContent();
    }

    private void setBytesDataContentBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.bytesDataContent_ = byteString.toStringUtf8();
    }

    public static RoomMsg$BusinessDataItem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RoomMsg$BusinessDataItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomMsg$BusinessDataItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataItem parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RoomMsg$BusinessDataItem parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataItem parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$BusinessDataItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataItem parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$BusinessDataItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$BusinessDataItem parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomMsg$BusinessDataItem parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomMsg$BusinessDataItem roomMsg$BusinessDataItem) {
        return DEFAULT_INSTANCE.createBuilder(roomMsg$BusinessDataItem);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMsg$BusinessDataItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\u0208", new Object[]{"uint32DataType_", "bytesDataContent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomMsg$BusinessDataItem> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$BusinessDataItem.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMsg$BusinessDataItem, Builder> implements RoomMsg$BusinessDataItemOrBuilder {
        private Builder() {
            super(RoomMsg$BusinessDataItem.DEFAULT_INSTANCE);
        }

        @Override
        public long getUint32DataType() {
            return this.instance.getUint32DataType();
        }

        public Builder setUint32DataType(long j) {
            copyOnWrite();
            this.instance.setUint32DataType(j);
            return this;
        }

        public Builder clearUint32DataType() {
            copyOnWrite();
            this.instance.clearUint32DataType();
            return this;
        }

        @Override
        public String getBytesDataContent() {
            return this.instance.getBytesDataContent();
        }

        @Override
        public ByteString getBytesDataContentBytes() {
            return this.instance.getBytesDataContentBytes();
        }

        public Builder setBytesDataContent(String str) {
            copyOnWrite();
            this.instance.setBytesDataContent(str);
            return this;
        }

        public Builder clearBytesDataContent() {
            copyOnWrite();
            this.instance.clearBytesDataContent();
            return this;
        }

        public Builder setBytesDataContentBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setBytesDataContentBytes(byteString);
            return this;
        }
    }

    static {
        RoomMsg$BusinessDataItem roomMsg$BusinessDataItem = new RoomMsg$BusinessDataItem();
        DEFAULT_INSTANCE = roomMsg$BusinessDataItem;
        GeneratedMessageLite.registerDefaultInstance(RoomMsg$BusinessDataItem.class, roomMsg$BusinessDataItem);
    }

    public static RoomMsg$BusinessDataItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomMsg$BusinessDataItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
