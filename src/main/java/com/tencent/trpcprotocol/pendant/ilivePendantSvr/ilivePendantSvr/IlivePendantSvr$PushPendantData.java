package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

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

    public final class IlivePendantSvr$PushPendantData extends GeneratedMessageLite<IlivePendantSvr$PushPendantData, IlivePendantSvr$PushPendantData.Builder> implements IlivePendantSvr$PushPendantDataOrBuilder {
        public static final int CMD_FIELD_NUMBER = 5;
        private static final IlivePendantSvr$PushPendantData DEFAULT_INSTANCE;
        private static volatile Parser<IlivePendantSvr$PushPendantData> PARSER = null;
        public static final int VIEW_ID_FIELD_NUMBER = 4;
        public static final int WEB_DATA_FIELD_NUMBER = 2;
        private long cmd_;
        private long viewId_;
        private String webData_ = "";

        private IlivePendantSvr$PushPendantData() {
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
        public String getWebData() {
            return this.webData_;
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
        public ByteString getWebDataBytes() {
            return ByteString.copyFromUtf8(this.webData_);
        }

        private void setWebData(String str) {
            str.getClass();
            this.webData_ = str;
        }

        private void clearWebData() {
            this.webData_ = getDefaultInstance().getWebData();
        }

        private void setWebDataBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.webData_ = byteString.toStringUtf8();
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
        public long getViewId() {
            return this.viewId_;
        }

        private void setViewId(long viewId) {
            this.viewId_ = viewId;
        }

        private void clearViewId() {
            this.viewId_ = 0;
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
        public long getCmd() {
            return this.cmd_;
        }

        private void setCmd(long cmd) {
            this.cmd_ = cmd;
        }

        private void clearCmd() {
            this.cmd_ = 0;
        }

        public static IlivePendantSvr$PushPendantData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static IlivePendantSvr$PushPendantData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static IlivePendantSvr$PushPendantData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IlivePendantSvr$PushPendantData prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static IlivePendantSvr$PushPendantData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new IlivePendantSvr$PushPendantData();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0002\u0005\u0003\0\0\0\u0002\u0208\u0004\u0003\u0005\u0003", new Object[]{"webData_", "viewId_", "cmd_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IlivePendantSvr$PushPendantData> parser = PARSER;
                    if (parser == null) {
                        synchronized (IlivePendantSvr$PushPendantData.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$PushPendantData, Builder> implements IlivePendantSvr$PushPendantDataOrBuilder {
            public Builder(BuilderMarker marker) {
                this();
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
            public String getWebData() {
                return this.instance.getWebData();
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
            public ByteString getWebDataBytes() {
                return this.instance.getWebDataBytes();
            }

            public Builder setWebData(String str) {
                copyOnWrite();
                this.instance.setWebData(str);
                return this;
            }

            public Builder clearWebData() {
                copyOnWrite();
                this.instance.clearWebData();
                return this;
            }

            public Builder setWebDataBytes(ByteString byteString) {
                copyOnWrite();
                this.instance.setWebDataBytes(byteString);
                return this;
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
            public long getViewId() {
                return this.instance.getViewId();
            }

            public Builder setViewId(long viewId) {
                copyOnWrite();
                this.instance.setViewId(viewId);
                return this;
            }

            public Builder clearViewId() {
                copyOnWrite();
                this.instance.clearViewId();
                return this;
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantDataOrBuilder
            public long getCmd() {
                return this.instance.getCmd();
            }

            public Builder setCmd(long cmd) {
                copyOnWrite();
                this.instance.setCmd(cmd);
                return this;
            }

            public Builder clearCmd() {
                copyOnWrite();
                this.instance.clearCmd();
                return this;
            }

            private Builder() {
                super(IlivePendantSvr$PushPendantData.DEFAULT_INSTANCE);
            }
        }

        static {
            IlivePendantSvr$PushPendantData defaultInstance = new IlivePendantSvr$PushPendantData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$PushPendantData.class, defaultInstance);
        }

        public static Parser<IlivePendantSvr$PushPendantData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
