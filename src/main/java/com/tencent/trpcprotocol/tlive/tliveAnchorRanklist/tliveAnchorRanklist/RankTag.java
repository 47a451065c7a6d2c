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

public final class RankTag extends GeneratedMessageLite<RankTag, RankTag.Builder> implements RankTagOrBuilder {
    public static final int ACT_ID_FIELD_NUMBER = 1;
    public static final int HAS_COLOR_FIELD_NUMBER = 10;
    public static final int MODULE_ID_FIELD_NUMBER = 2;
    private static volatile Parser<RankTag> PARSER = null;
    public static final int RANK_FIELD_NUMBER = 7;
    public static final int RANK_NAME_FIELD_NUMBER = 3;
    public static final int RANK_NUM_FIELD_NUMBER = 5;
    public static final int RANK_TYPE_FIELD_NUMBER = 4;
    public static final int RANK_URL_FIELD_NUMBER = 8;
    public static final int SCORE_FIELD_NUMBER = 6;
    public static final int TAG_FIELD_NUMBER = 9;
    private static final RankTag DEFAULT_INSTANCE = new RankTag();
    private long actId_;
    private boolean hasColor_;
    private long moduleId_;
    private long rank_;
    private int rankNum_;
    private int rankType_;
    private long score_;
    private String rankName_ = "";
    private String rankUrl_ = "";
    private String tag_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RankTag.class, DEFAULT_INSTANCE);
    }

    private RankTag() {
    }

    @Override
    public long getActId() {
        return this.actId_;
    }

    private void setActId(long j) {
        this.actId_ = j;
    }

    private void clearActId() {
        this.actId_ = 0;
    }

    @Override
    public long getModuleId() {
        return this.moduleId_;
    }

    private void setModuleId(long j) {
        this.moduleId_ = j;
    }

    private void clearModuleId() {
        this.moduleId_ = 0;
    }

    @Override
    public String getRankName() {
        return this.rankName_;
    }

    @Override
    public ByteString getRankNameBytes() {
        return ByteString.copyFromUtf8(this.rankName_);
    }

    private void setRankName(String str) {
        if (str != null) {
            this.rankName_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setRankNameBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.rankName_ = byteString.toStringUtf8();
    }

    private void clearRankName() {
        this.rankName_ = getDefaultInstance().getRankName();
    }

    @Override
    public int getRankType() {
        return this.rankType_;
    }

    private void setRankType(int i) {
        this.rankType_ = i;
    }

    private void clearRankType() {
        this.rankType_ = 0;
    }

    @Override
    public int getRankNum() {
        return this.rankNum_;
    }

    private void setRankNum(int i) {
        this.rankNum_ = i;
    }

    private void clearRankNum() {
        this.rankNum_ = 0;
    }

    @Override
    public long getScore() {
        return this.score_;
    }

    private void setScore(long j) {
        this.score_ = j;
    }

    private void clearScore() {
        this.score_ = 0;
    }

    @Override
    public long getRank() {
        return this.rank_;
    }

    private void setRank(long j) {
        this.rank_ = j;
    }

    private void clearRank() {
        this.rank_ = 0;
    }

    @Override
    public String getRankUrl() {
        return this.rankUrl_;
    }

    @Override
    public ByteString getRankUrlBytes() {
        return ByteString.copyFromUtf8(this.rankUrl_);
    }

    private void setRankUrl(String str) {
        if (str != null) {
            this.rankUrl_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setRankUrlBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.rankUrl_ = byteString.toStringUtf8();
    }

    private void clearRankUrl() {
        this.rankUrl_ = getDefaultInstance().getRankUrl();
    }

    @Override
    public String getTag() {
        return this.tag_;
    }

    @Override
    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(this.tag_);
    }

    private void setTag(String str) {
        if (str != null) {
            this.tag_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setTagBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.tag_ = byteString.toStringUtf8();
    }

    private void clearTag() {
        this.tag_ = getDefaultInstance().getTag();
    }

    @Override
    public boolean getHasColor() {
        return this.hasColor_;
    }

    private void setHasColor(boolean z) {
        this.hasColor_ = z;
    }

    private void clearHasColor() {
        this.hasColor_ = false;
    }

    public static RankTag parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RankTag parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RankTag parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RankTag parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RankTag parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RankTag parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RankTag parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RankTag parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RankTag parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RankTag parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RankTag parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RankTag parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RankTag rankTag) {
        return DEFAULT_INSTANCE.createBuilder(rankTag);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RankTag, Builder> implements RankTagOrBuilder {
        private Builder() {
            super(RankTag.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public long getActId() {
            return this.instance.getActId();
        }

        public Builder setActId(long j) {
            copyOnWrite();
            this.instance.setActId(j);
            return this;
        }

        public Builder clearActId() {
            copyOnWrite();
            this.instance.clearActId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public long getModuleId() {
            return this.instance.getModuleId();
        }

        public Builder setModuleId(long j) {
            copyOnWrite();
            this.instance.setModuleId(j);
            return this;
        }

        public Builder clearModuleId() {
            copyOnWrite();
            this.instance.clearModuleId();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public String getRankName() {
            return this.instance.getRankName();
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public ByteString getRankNameBytes() {
            return this.instance.getRankNameBytes();
        }

        public Builder setRankName(String str) {
            copyOnWrite();
            this.instance.setRankName(str);
            return this;
        }

        public Builder setRankNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setRankNameBytes(byteString);
            return this;
        }

        public Builder clearRankName() {
            copyOnWrite();
            this.instance.clearRankName();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public int getRankType() {
            return this.instance.getRankType();
        }

        public Builder setRankType(int i) {
            copyOnWrite();
            this.instance.setRankType(i);
            return this;
        }

        public Builder clearRankType() {
            copyOnWrite();
            this.instance.clearRankType();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public int getRankNum() {
            return this.instance.getRankNum();
        }

        public Builder setRankNum(int i) {
            copyOnWrite();
            this.instance.setRankNum(i);
            return this;
        }

        public Builder clearRankNum() {
            copyOnWrite();
            this.instance.clearRankNum();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public long getScore() {
            return this.instance.getScore();
        }

        public Builder setScore(long j) {
            copyOnWrite();
            this.instance.setScore(j);
            return this;
        }

        public Builder clearScore() {
            copyOnWrite();
            this.instance.clearScore();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public long getRank() {
            return this.instance.getRank();
        }

        public Builder setRank(long j) {
            copyOnWrite();
            this.instance.setRank(j);
            return this;
        }

        public Builder clearRank() {
            copyOnWrite();
            this.instance.clearRank();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public String getRankUrl() {
            return this.instance.getRankUrl();
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public ByteString getRankUrlBytes() {
            return this.instance.getRankUrlBytes();
        }

        public Builder setRankUrl(String str) {
            copyOnWrite();
            this.instance.setRankUrl(str);
            return this;
        }

        public Builder setRankUrlBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setRankUrlBytes(byteString);
            return this;
        }

        public Builder clearRankUrl() {
            copyOnWrite();
            this.instance.clearRankUrl();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public String getTag() {
            return this.instance.getTag();
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public ByteString getTagBytes() {
            return this.instance.getTagBytes();
        }

        public Builder setTag(String str) {
            copyOnWrite();
            this.instance.setTag(str);
            return this;
        }

        public Builder setTagBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setTagBytes(byteString);
            return this;
        }

        public Builder clearTag() {
            copyOnWrite();
            this.instance.clearTag();
            return this;
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagOrBuilder
        public boolean getHasColor() {
            return this.instance.getHasColor();
        }

        public Builder setHasColor(boolean z) {
            copyOnWrite();
            this.instance.setHasColor(z);
            return this;
        }

        public Builder clearHasColor() {
            copyOnWrite();
            this.instance.clearHasColor();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RankTag();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0002\u0007\u0002\b\u0208\t\u0208\n\u0007", new Object[]{"actId_", "moduleId_", "rankName_", "rankType_", "rankNum_", "score_", "rank_", "rankUrl_", "tag_", "hasColor_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RankTag> parser = PARSER;
                if (parser == null) {
                    synchronized (RankTag.class) {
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

    public static RankTag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RankTag> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
