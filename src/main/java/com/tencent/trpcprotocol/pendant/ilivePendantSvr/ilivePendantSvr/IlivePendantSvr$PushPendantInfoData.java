package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

    public final class IlivePendantSvr$PushPendantInfoData extends GeneratedMessageLite<IlivePendantSvr$PushPendantInfoData, IlivePendantSvr$PushPendantInfoData.Builder> implements IlivePendantSvr$PushPendantInfoDataOrBuilder {
        public static final int CMD_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 1;
        private static final IlivePendantSvr$PushPendantInfoData DEFAULT_INSTANCE;
        private static volatile Parser<IlivePendantSvr$PushPendantInfoData> PARSER = null;
        public static final int VIEW_ID_FIELD_NUMBER = 3;
        private long cmd_;
        private IlivePendantSvr$PendantInfoData data_;
        private long viewId_;

        private IlivePendantSvr$PushPendantInfoData() {
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
        public boolean hasData() {
            return this.data_ != null;
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
        public IlivePendantSvr$PendantInfoData getData() {
            IlivePendantSvr$PendantInfoData data = this.data_;
            return data == null ? IlivePendantSvr$PendantInfoData.getDefaultInstance() : data;
        }

        private void setData(IlivePendantSvr$PendantInfoData data) {
            data.getClass();
            this.data_ = data;
        }

        private void mergeData(IlivePendantSvr$PendantInfoData data) {
            data.getClass();
            IlivePendantSvr$PendantInfoData currentData = this.data_;
            if (currentData == null || currentData == IlivePendantSvr$PendantInfoData.getDefaultInstance()) {
                this.data_ = data;
            } else {
                this.data_ = IlivePendantSvr$PendantInfoData.newBuilder(this.data_).mergeFrom(data).buildPartial();
            }
        }

        private void clearData() {
            this.data_ = null;
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
        public long getCmd() {
            return this.cmd_;
        }

        private void setCmd(long cmd) {
            this.cmd_ = cmd;
        }

        private void clearCmd() {
            this.cmd_ = 0;
        }

        @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
        public long getViewId() {
            return this.viewId_;
        }

        private void setViewId(long viewId) {
            this.viewId_ = viewId;
        }

        private void clearViewId() {
            this.viewId_ = 0;
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantInfoData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static IlivePendantSvr$PushPendantInfoData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static IlivePendantSvr$PushPendantInfoData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IlivePendantSvr$PushPendantInfoData prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static IlivePendantSvr$PushPendantInfoData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new IlivePendantSvr$PushPendantInfoData();
                case NEW_BUILDER:
                    return new Builder(null);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u0003\u0003\u0003", new Object[]{"data_", "cmd_", "viewId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<IlivePendantSvr$PushPendantInfoData> parser = PARSER;
                    if (parser == null) {
                        synchronized (IlivePendantSvr$PushPendantInfoData.class) {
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

        public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$PushPendantInfoData, Builder> implements IlivePendantSvr$PushPendantInfoDataOrBuilder {
            public Builder(BuilderMarker marker) {
                this();
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
            public boolean hasData() {
                return this.instance.hasData();
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
            public IlivePendantSvr$PendantInfoData getData() {
                return this.instance.getData();
            }

            public Builder setData(IlivePendantSvr$PendantInfoData data) {
                copyOnWrite();
                this.instance.setData(data);
                return this;
            }

            public Builder setData(IlivePendantSvr$PendantInfoData.Builder builder) {
                copyOnWrite();
                this.instance.setData(builder.build());
                return this;
            }

            public Builder mergeData(IlivePendantSvr$PendantInfoData data) {
                copyOnWrite();
                this.instance.mergeData(data);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                this.instance.clearData();
                return this;
            }

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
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

            @Override // com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr.IlivePendantSvr$PushPendantInfoDataOrBuilder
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

            private Builder() {
                super(IlivePendantSvr$PushPendantInfoData.DEFAULT_INSTANCE);
            }
        }

        static {
            IlivePendantSvr$PushPendantInfoData defaultInstance = new IlivePendantSvr$PushPendantInfoData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$PushPendantInfoData.class, defaultInstance);
        }

        public static Parser<IlivePendantSvr$PushPendantInfoData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
