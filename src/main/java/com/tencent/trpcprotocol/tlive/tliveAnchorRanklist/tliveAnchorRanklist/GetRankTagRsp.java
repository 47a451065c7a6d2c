package com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist;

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

/**
 * <pre>
 * 返回对象结构
 * </pre>
 */
public final class GetRankTagRsp extends
        GeneratedMessageLite<GetRankTagRsp, GetRankTagRsp.Builder> implements GetRankTagRspOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    private static final GetRankTagRsp DEFAULT_INSTANCE;
    public static final int MSG_FIELD_NUMBER = 2;
    private static volatile Parser<GetRankTagRsp> PARSER = null;
    public static final int RANK_TAG_LIST_FIELD_NUMBER = 3;
    /**
     * <code>int32 code = 1;</code>
     */
    private int code_;
    /**
     * <code>string msg = 2;</code>
     */
    private String msg_ = "";
    /**
     * <pre>
     * 标签列表
     * </pre>
     *
     * <code>.tliveAnchorRanklist.tliveAnchorRanklist.RankTagList rank_tag_list = 3;</code>
     */
    private RankTagList rankTagList_;

    private GetRankTagRsp() {
    }

    /**
     * <code>int32 code = 1;</code>
     */
    @Override
    public int getCode() {
        return this.code_;
    }

    private void setCode(int value) {
        this.code_ = value;
    }

    private void clearCode() {
        this.code_ = 0;
    }

    /**
     * <code>string msg = 2;</code>
     */
    @Override
    public String getMsg() {
        return this.msg_;
    }

    /**
     * <code>string msg = 2;</code>
     */
    @Override
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    private void setMsg(String value) {
        value.getClass();
        this.msg_ = value;
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    private void setMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.msg_ = value.toStringUtf8();
    }

    @Override
    public boolean hasRankTagList() {
        return this.rankTagList_ != null;
    }

    @Override
    public RankTagList getRankTagList() {
        RankTagList rankTagList = this.rankTagList_;
        return rankTagList == null ? RankTagList.getDefaultInstance() : rankTagList;
    }

    private void setRankTagList(RankTagList value) {
        value.getClass();
        this.rankTagList_ = value;
    }

    private void mergeRankTagList(RankTagList value) {
        value.getClass();
        RankTagList rankTagList = this.rankTagList_;
        if (rankTagList == null || rankTagList == RankTagList.getDefaultInstance()) {
            this.rankTagList_ = value;
        } else {
            this.rankTagList_ = RankTagList.newBuilder(this.rankTagList_).mergeFrom(value).buildPartial();
        }
    }

    private void clearRankTagList() {
        this.rankTagList_ = null;
    }

    public static GetRankTagRsp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetRankTagRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetRankTagRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetRankTagRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetRankTagRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetRankTagRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetRankTagRsp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetRankTagRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetRankTagRsp parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetRankTagRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetRankTagRsp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetRankTagRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetRankTagRsp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetRankTagRsp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\t", new Object[]{"code_", "msg_", "rankTagList_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetRankTagRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (GetRankTagRsp.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GetRankTagRsp, Builder> implements GetRankTagRspOrBuilder {
        private Builder() {
            super(GetRankTagRsp.DEFAULT_INSTANCE);
        }

        @Override
        public int getCode() {
            return this.instance.getCode();
        }

        public Builder setCode(int value) {
            copyOnWrite();
            this.instance.setCode(value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            this.instance.clearCode();
            return this;
        }

        @Override
        public String getMsg() {
            return this.instance.getMsg();
        }

        @Override
        public ByteString getMsgBytes() {
            return this.instance.getMsgBytes();
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            this.instance.setMsg(value);
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            this.instance.clearMsg();
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            this.instance.setMsgBytes(value);
            return this;
        }

        @Override
        public boolean hasRankTagList() {
            return this.instance.hasRankTagList();
        }

        @Override
        public RankTagList getRankTagList() {
            return this.instance.getRankTagList();
        }

        public Builder setRankTagList(RankTagList value) {
            copyOnWrite();
            this.instance.setRankTagList(value);
            return this;
        }

        public Builder setRankTagList(RankTagList.Builder builderForValue) {
            copyOnWrite();
            this.instance.setRankTagList(builderForValue.build());
            return this;
        }

        public Builder mergeRankTagList(RankTagList value) {
            copyOnWrite();
            this.instance.mergeRankTagList(value);
            return this;
        }

        public Builder clearRankTagList() {
            copyOnWrite();
            this.instance.clearRankTagList();
            return this;
        }
    }

    static {
        GetRankTagRsp defaultInstance = new GetRankTagRsp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetRankTagRsp.class, defaultInstance);
    }

    public static GetRankTagRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetRankTagRsp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
