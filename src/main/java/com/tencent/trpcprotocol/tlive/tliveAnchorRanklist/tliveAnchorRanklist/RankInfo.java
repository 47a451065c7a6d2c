package com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RankInfo extends GeneratedMessageLite<RankInfo, RankInfo.Builder> implements RankInfoOrBuilder {
    public static final int ACT_ID_FIELD_NUMBER = 1;
    public static final int END_TIME_FIELD_NUMBER = 7;
    public static final int MODULE_ID_FIELD_NUMBER = 2;
    private static final RankInfo DEFAULT_INSTANCE = new RankInfo();
    private static volatile Parser<RankInfo> PARSER = null;
    public static final int RANK_DESC_FIELD_NUMBER = 8;
    public static final int RANK_NAME_FIELD_NUMBER = 3;
    public static final int RANK_NUM_FIELD_NUMBER = 5;
    public static final int RANK_TYPE_FIELD_NUMBER = 4;
    public static final int START_TIME_FIELD_NUMBER = 6;
    private long actId_;
    private long endTime_;
    private long moduleId_;
    private int rankNum_;
    private int rankType_;
    private long startTime_;
    private String rankName_ = "";
    private String rankDesc_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RankInfo.class, DEFAULT_INSTANCE);
    }

    private RankInfo() {
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public long getActId() {
        return this.actId_;
    }

    private void setActId(long value) {
        this.actId_ = value;
    }

    private void clearActId() {
        this.actId_ = 0;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public long getModuleId() {
        return this.moduleId_;
    }

    private void setModuleId(long value) {
        this.moduleId_ = value;
    }

    private void clearModuleId() {
        this.moduleId_ = 0;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public String getRankName() {
        return this.rankName_;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public ByteString getRankNameBytes() {
        return ByteString.copyFromUtf8(this.rankName_);
    }

    private void setRankName(String value) {
        if (value != null) {
            this.rankName_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setRankNameBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.rankName_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearRankName() {
        this.rankName_ = getDefaultInstance().getRankName();
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public int getRankType() {
        return this.rankType_;
    }

    private void setRankType(int value) {
        this.rankType_ = value;
    }

    private void clearRankType() {
        this.rankType_ = 0;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public int getRankNum() {
        return this.rankNum_;
    }

    private void setRankNum(int value) {
        this.rankNum_ = value;
    }

    private void clearRankNum() {
        this.rankNum_ = 0;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public long getStartTime() {
        return this.startTime_;
    }

    private void setStartTime(long value) {
        this.startTime_ = value;
    }

    private void clearStartTime() {
        this.startTime_ = 0;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public long getEndTime() {
        return this.endTime_;
    }

    private void setEndTime(long value) {
        this.endTime_ = value;
    }

    private void clearEndTime() {
        this.endTime_ = 0;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public String getRankDesc() {
        return this.rankDesc_;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
    public ByteString getRankDescBytes() {
        return ByteString.copyFromUtf8(this.rankDesc_);
    }

    private void setRankDesc(String value) {
        if (value != null) {
            this.rankDesc_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setRankDescBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.rankDesc_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearRankDesc() {
        this.rankDesc_ = getDefaultInstance().getRankDesc();
    }

    public static RankInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RankInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RankInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RankInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RankInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RankInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RankInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RankInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RankInfo parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RankInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RankInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RankInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RankInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RankInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0002\u0007\u0002\b\u0208", new Object[]{"actId_", "moduleId_", "rankName_", "rankType_", "rankNum_", "startTime_", "endTime_", "rankDesc_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RankInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RankInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RankInfo, Builder> implements RankInfoOrBuilder {
        private Builder() {
            super(RankInfo.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public long getActId() {
            return this.instance.getActId();
        }

        public Builder setActId(long value) {
            copyOnWrite();
            this.instance.setActId(value);
            return this;
        }

        public Builder clearActId() {
            copyOnWrite();
            this.instance.clearActId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public long getModuleId() {
            return this.instance.getModuleId();
        }

        public Builder setModuleId(long value) {
            copyOnWrite();
            this.instance.setModuleId(value);
            return this;
        }

        public Builder clearModuleId() {
            copyOnWrite();
            this.instance.clearModuleId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public String getRankName() {
            return this.instance.getRankName();
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public ByteString getRankNameBytes() {
            return this.instance.getRankNameBytes();
        }

        public Builder setRankName(String value) {
            copyOnWrite();
            this.instance.setRankName(value);
            return this;
        }

        public Builder setRankNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRankNameBytes(value);
            return this;
        }

        public Builder clearRankName() {
            copyOnWrite();
            this.instance.clearRankName();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public int getRankType() {
            return this.instance.getRankType();
        }

        public Builder setRankType(int value) {
            copyOnWrite();
            this.instance.setRankType(value);
            return this;
        }

        public Builder clearRankType() {
            copyOnWrite();
            this.instance.clearRankType();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public int getRankNum() {
            return this.instance.getRankNum();
        }

        public Builder setRankNum(int value) {
            copyOnWrite();
            this.instance.setRankNum(value);
            return this;
        }

        public Builder clearRankNum() {
            copyOnWrite();
            this.instance.clearRankNum();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public long getStartTime() {
            return this.instance.getStartTime();
        }

        public Builder setStartTime(long value) {
            copyOnWrite();
            this.instance.setStartTime(value);
            return this;
        }

        public Builder clearStartTime() {
            copyOnWrite();
            this.instance.clearStartTime();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public long getEndTime() {
            return this.instance.getEndTime();
        }

        public Builder setEndTime(long value) {
            copyOnWrite();
            this.instance.setEndTime(value);
            return this;
        }

        public Builder clearEndTime() {
            copyOnWrite();
            this.instance.clearEndTime();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public String getRankDesc() {
            return this.instance.getRankDesc();
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankInfoOrBuilder
        public ByteString getRankDescBytes() {
            return this.instance.getRankDescBytes();
        }

        public Builder setRankDesc(String value) {
            copyOnWrite();
            this.instance.setRankDesc(value);
            return this;
        }

        public Builder setRankDescBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRankDescBytes(value);
            return this;
        }

        public Builder clearRankDesc() {
            copyOnWrite();
            this.instance.clearRankDesc();
            return this;
        }
    }

    public static RankInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RankInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
