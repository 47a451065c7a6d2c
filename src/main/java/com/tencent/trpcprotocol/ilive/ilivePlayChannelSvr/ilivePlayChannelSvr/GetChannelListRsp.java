package com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr;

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

public final class GetChannelListRsp extends GeneratedMessageLite<GetChannelListRsp, GetChannelListRsp.Builder> implements GetChannelListRspOrBuilder {
    public static final int CHANNEL_LIST_FIELD_NUMBER = 3;
    private static final GetChannelListRsp DEFAULT_INSTANCE;
    public static final int INIT_SELECT_FIELD_NUMBER = 4;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser<GetChannelListRsp> PARSER = null;
    public static final int RETCODE_FIELD_NUMBER = 1;
    private Internal.ProtobufList<ChannelInfo> channelList_ = emptyProtobufList();
    private int initSelect_;
    private String msg_ = "";
    private int retcode_;

    static {
        GetChannelListRsp defaultInstance = new GetChannelListRsp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetChannelListRsp.class, defaultInstance);
    }

    private GetChannelListRsp() {
    }

    private void addAllChannelList(Iterable<? extends ChannelInfo> values) {
        ensureChannelListIsMutable();
        AbstractMessageLite.addAll(values, this.channelList_);
    }

    private void addChannelList(int index, ChannelInfo value) {
        value.getClass();
        ensureChannelListIsMutable();
        this.channelList_.add(index, value);
    }

    private void addChannelList(ChannelInfo value) {
        value.getClass();
        ensureChannelListIsMutable();
        this.channelList_.add(value);
    }

    private void clearChannelList() {
        this.channelList_ = emptyProtobufList();
    }

    private void clearInitSelect() {
        this.initSelect_ = 0;
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    private void clearRetcode() {
        this.retcode_ = 0;
    }

    private void ensureChannelListIsMutable() {
        Internal.ProtobufList<ChannelInfo> tmp = this.channelList_;
        if (!tmp.isModifiable()) {
            this.channelList_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static GetChannelListRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetChannelListRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetChannelListRsp parseDelimitedFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static GetChannelListRsp parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static GetChannelListRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetChannelListRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetChannelListRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetChannelListRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetChannelListRsp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetChannelListRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetChannelListRsp parseFrom(InputStream in) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static GetChannelListRsp parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static GetChannelListRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetChannelListRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GetChannelListRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeChannelList(int index) {
        ensureChannelListIsMutable();
        this.channelList_.remove(index);
    }

    private void setChannelList(int index, ChannelInfo value) {
        value.getClass();
        ensureChannelListIsMutable();
        this.channelList_.set(index, value);
    }

    private void setInitSelect(int value) {
        this.initSelect_ = value;
    }

    private void setMsg(String value) {
        value.getClass();
        this.msg_ = value;
    }

    private void setMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msg_ = value.toStringUtf8();
    }

    private void setRetcode(int value) {
        this.retcode_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetChannelListRsp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0004\u0002Ȉ\u0003\u001b\u0004\u000b", new Object[]{"retcode_", "msg_", "channelList_", ChannelInfo.class, "initSelect_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetChannelListRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (GetChannelListRsp.class) {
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

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public ChannelInfo getChannelList(int index) {
        return this.channelList_.get(index);
    }

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public int getChannelListCount() {
        return this.channelList_.size();
    }

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public List<ChannelInfo> getChannelListList() {
        return this.channelList_;
    }

    public ChannelInfoOrBuilder getChannelListOrBuilder(int index) {
        return this.channelList_.get(index);
    }

    public List<? extends ChannelInfoOrBuilder> getChannelListOrBuilderList() {
        return this.channelList_;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public int getInitSelect() {
        return this.initSelect_;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public String getMsg() {
        return this.msg_;
    }

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
    public int getRetcode() {
        return this.retcode_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetChannelListRsp, Builder> implements GetChannelListRspOrBuilder {
        private Builder() {
            super(GetChannelListRsp.DEFAULT_INSTANCE);
        }

        public Builder addAllChannelList(Iterable<? extends ChannelInfo> values) {
            copyOnWrite();
            this.instance.addAllChannelList(values);
            return this;
        }

        public Builder addChannelList(int index, ChannelInfo value) {
            copyOnWrite();
            this.instance.addChannelList(index, value);
            return this;
        }

        public Builder addChannelList(ChannelInfo value) {
            copyOnWrite();
            this.instance.addChannelList(value);
            return this;
        }

        public Builder clearChannelList() {
            copyOnWrite();
            this.instance.clearChannelList();
            return this;
        }

        public Builder clearInitSelect() {
            copyOnWrite();
            this.instance.clearInitSelect();
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            this.instance.clearMsg();
            return this;
        }

        public Builder clearRetcode() {
            copyOnWrite();
            this.instance.clearRetcode();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public ChannelInfo getChannelList(int index) {
            return this.instance.getChannelList(index);
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public int getChannelListCount() {
            return this.instance.getChannelListCount();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public List<ChannelInfo> getChannelListList() {
            return Collections.unmodifiableList(this.instance.getChannelListList());
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public int getInitSelect() {
            return this.instance.getInitSelect();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public String getMsg() {
            return this.instance.getMsg();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public ByteString getMsgBytes() {
            return this.instance.getMsgBytes();
        }

        @Override // com.tencent.trpcprotocol.ilive.ilivePlayChannelSvr.ilivePlayChannelSvr.GetChannelListRspOrBuilder
        public int getRetcode() {
            return this.instance.getRetcode();
        }

        public Builder removeChannelList(int index) {
            copyOnWrite();
            this.instance.removeChannelList(index);
            return this;
        }

        public Builder setChannelList(int index, ChannelInfo value) {
            copyOnWrite();
            this.instance.setChannelList(index, value);
            return this;
        }

        public Builder setInitSelect(int value) {
            copyOnWrite();
            this.instance.setInitSelect(value);
            return this;
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            this.instance.setMsg(value);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setMsgBytes(value);
            return this;
        }

        public Builder setRetcode(int value) {
            copyOnWrite();
            this.instance.setRetcode(value);
            return this;
        }

        public Builder addChannelList(int index, ChannelInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.addChannelList(index, builderForValue.build());
            return this;
        }

        public Builder addChannelList(ChannelInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.addChannelList(builderForValue.build());
            return this;
        }

        public Builder setChannelList(int index, ChannelInfo.Builder builderForValue) {
            copyOnWrite();
            this.instance.setChannelList(index, builderForValue.build());
            return this;
        }
    }
}
