package com.tencent.trpcprotocol.ilive.iliveStreamControl;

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

public final class IliveStreamControl$Address extends GeneratedMessageLite<IliveStreamControl$Address, IliveStreamControl$Address.Builder> implements IliveStreamControl$AddressOrBuilder {
    public static final int BITRATE_FIELD_NUMBER = 2;
    private static final IliveStreamControl$Address DEFAULT_INSTANCE;
    public static final int FORMAT_FIELD_NUMBER = 3;
    private static volatile Parser<IliveStreamControl$Address> PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    private int bitrate_;
    private String url_ = "";
    private String format_ = "";

    private IliveStreamControl$Address() {
    }

    private void clearBitrate() {
        this.bitrate_ = 0;
    }

    private void clearFormat() {
        this.format_ = getDefaultInstance().getFormat();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public static IliveStreamControl$Address getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IliveStreamControl$Address.Builder newBuilder() {
        return (IliveStreamControl$Address.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IliveStreamControl$Address parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$Address parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IliveStreamControl$Address> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBitrate(int i) {
        this.bitrate_ = i;
    }

    private void setFormat(String str) {
        str.getClass();
        this.format_ = str;
    }

    private void setFormatBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.format_ = byteString.toStringUtf8();
    }

    private void setUrl(String str) {
        str.getClass();
        this.url_ = str;
    }

    private void setUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.url_ = byteString.toStringUtf8();
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IliveStreamControl$Address();
            case NEW_BUILDER:
                return new IliveStreamControl$Address.Builder(null);
            case BUILD_MESSAGE_INFO:
                String str = "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0004\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, new Object[]{"url_", "bitrate_", "format_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IliveStreamControl$Address> parser = PARSER;
                if (parser == null) {
                    synchronized (IliveStreamControl$Address.class) {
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

    public int getBitrate() {
        return this.bitrate_;
    }

    public String getFormat() {
        return this.format_;
    }

    public ByteString getFormatBytes() {
        return ByteString.copyFromUtf8(this.format_);
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    static {
        IliveStreamControl$Address iliveStreamControl$Address = new IliveStreamControl$Address();
        DEFAULT_INSTANCE = iliveStreamControl$Address;
        GeneratedMessageLite.registerDefaultInstance(IliveStreamControl$Address.class, iliveStreamControl$Address);
    }

    public static IliveStreamControl$Address.Builder newBuilder(IliveStreamControl$Address iliveStreamControl$Address) {
        return DEFAULT_INSTANCE.createBuilder(iliveStreamControl$Address);
    }

    public static IliveStreamControl$Address parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$Address parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IliveStreamControl$Address parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static IliveStreamControl$Address parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IliveStreamControl$Address parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static IliveStreamControl$Address parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static IliveStreamControl$Address parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$Address parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$Address parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IliveStreamControl$Address parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IliveStreamControl$Address, IliveStreamControl$Address.Builder> implements IliveStreamControl$AddressOrBuilder {
        // The marker argument only selects this constructor; it is always null.
        public Builder(BuilderMarker marker) {
            this();
        }

        public IliveStreamControl$Address.Builder clearBitrate() {
            copyOnWrite();
            instance.clearBitrate();
            return this;
        }

        public IliveStreamControl$Address.Builder clearFormat() {
            copyOnWrite();
            instance.clearFormat();
            return this;
        }

        public IliveStreamControl$Address.Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        public int getBitrate() {
            return instance.getBitrate();
        }

        public String getFormat() {
            return instance.getFormat();
        }

        public ByteString getFormatBytes() {
            return instance.getFormatBytes();
        }

        public String getUrl() {
            return instance.getUrl();
        }

        public ByteString getUrlBytes() {
            return instance.getUrlBytes();
        }

        public IliveStreamControl$Address.Builder setBitrate(int i) {
            copyOnWrite();
            instance.setBitrate(i);
            return this;
        }

        public IliveStreamControl$Address.Builder setFormat(String str) {
            copyOnWrite();
            instance.setFormat(str);
            return this;
        }

        public IliveStreamControl$Address.Builder setFormatBytes(ByteString byteString) {
            copyOnWrite();
            instance.setFormatBytes(byteString);
            return this;
        }

        public IliveStreamControl$Address.Builder setUrl(String str) {
            copyOnWrite();
            instance.setUrl(str);
            return this;
        }

        public IliveStreamControl$Address.Builder setUrlBytes(ByteString byteString) {
            copyOnWrite();
            instance.setUrlBytes(byteString);
            return this;
        }

        private Builder() {
            super(IliveStreamControl$Address.DEFAULT_INSTANCE);
        }
    }
}
