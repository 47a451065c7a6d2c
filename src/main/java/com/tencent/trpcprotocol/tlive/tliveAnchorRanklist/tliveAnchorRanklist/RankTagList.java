package com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist;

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

public final class RankTagList extends GeneratedMessageLite<RankTagList, RankTagList.Builder> implements RankTagListOrBuilder {
    private static final RankTagList DEFAULT_INSTANCE = new RankTagList();
    private static volatile Parser<RankTagList> PARSER = null;
    public static final int RANK_TAG_LIST_FIELD_NUMBER = 1;
    private Internal.ProtobufList<RankTag> rankTagList_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RankTagList.class, DEFAULT_INSTANCE);
    }

    private RankTagList() {
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagListOrBuilder
    public List<RankTag> getRankTagListList() {
        return this.rankTagList_;
    }

    public List<? extends RankTagOrBuilder> getRankTagListOrBuilderList() {
        return this.rankTagList_;
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagListOrBuilder
    public int getRankTagListCount() {
        return this.rankTagList_.size();
    }

    @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagListOrBuilder
    public RankTag getRankTagList(int i) {
        return this.rankTagList_.get(i);
    }

    public RankTagOrBuilder getRankTagListOrBuilder(int i) {
        return this.rankTagList_.get(i);
    }

    private void ensureRankTagListIsMutable() {
        Internal.ProtobufList<RankTag> protobufList = this.rankTagList_;
        if (!protobufList.isModifiable()) {
            this.rankTagList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setRankTagList(int i, RankTag rankTag) {
        if (rankTag != null) {
            ensureRankTagListIsMutable();
            this.rankTagList_.set(i, rankTag);
            return;
        }
        throw new NullPointerException();
    }

    private void addRankTagList(RankTag rankTag) {
        if (rankTag != null) {
            ensureRankTagListIsMutable();
            this.rankTagList_.add(rankTag);
            return;
        }
        throw new NullPointerException();
    }

    private void addRankTagList(int i, RankTag rankTag) {
        if (rankTag != null) {
            ensureRankTagListIsMutable();
            this.rankTagList_.add(i, rankTag);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllRankTagList(Iterable<? extends RankTag> iterable) {
        ensureRankTagListIsMutable();
        AbstractMessageLite.addAll(iterable, this.rankTagList_);
    }

    private void clearRankTagList() {
        this.rankTagList_ = emptyProtobufList();
    }

    private void removeRankTagList(int i) {
        ensureRankTagListIsMutable();
        this.rankTagList_.remove(i);
    }

    public static RankTagList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RankTagList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RankTagList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RankTagList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RankTagList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static RankTagList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static RankTagList parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RankTagList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RankTagList parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RankTagList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RankTagList parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RankTagList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RankTagList rankTagList) {
        return DEFAULT_INSTANCE.createBuilder(rankTagList);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RankTagList, Builder> implements RankTagListOrBuilder {
        private Builder() {
            super(RankTagList.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagListOrBuilder
        public List<RankTag> getRankTagListList() {
            return Collections.unmodifiableList(this.instance.getRankTagListList());
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagListOrBuilder
        public int getRankTagListCount() {
            return this.instance.getRankTagListCount();
        }

        @Override // com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagListOrBuilder
        public RankTag getRankTagList(int i) {
            return this.instance.getRankTagList(i);
        }

        public Builder setRankTagList(int i, RankTag rankTag) {
            copyOnWrite();
            this.instance.setRankTagList(i, rankTag);
            return this;
        }

        public Builder setRankTagList(int i, RankTag.Builder builder) {
            copyOnWrite();
            this.instance.setRankTagList(i, builder.build());
            return this;
        }

        public Builder addRankTagList(RankTag rankTag) {
            copyOnWrite();
            this.instance.addRankTagList(rankTag);
            return this;
        }

        public Builder addRankTagList(int i, RankTag rankTag) {
            copyOnWrite();
            this.instance.addRankTagList(i, rankTag);
            return this;
        }

        public Builder addRankTagList(RankTag.Builder builder) {
            copyOnWrite();
            this.instance.addRankTagList(builder.build());
            return this;
        }

        public Builder addRankTagList(int i, RankTag.Builder builder) {
            copyOnWrite();
            this.instance.addRankTagList(i, builder.build());
            return this;
        }

        public Builder addAllRankTagList(Iterable<? extends RankTag> iterable) {
            copyOnWrite();
            this.instance.addAllRankTagList(iterable);
            return this;
        }

        public Builder clearRankTagList() {
            copyOnWrite();
            this.instance.clearRankTagList();
            return this;
        }

        public Builder removeRankTagList(int i) {
            copyOnWrite();
            this.instance.removeRankTagList(i);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RankTagList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"rankTagList_", RankTag.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RankTagList> parser = PARSER;
                if (parser == null) {
                    synchronized (RankTagList.class) {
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

    public static RankTagList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RankTagList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
