package com.tencent.trpcprotocol.ilive.iliveStreamControl;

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

public final class IliveStreamControl$Stream extends GeneratedMessageLite<IliveStreamControl$Stream, IliveStreamControl$Stream.Builder> implements IliveStreamControl$StreamOrBuilder {
    public static final int FRAMES_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int RAW_FRAME_FIELD_NUMBER = 3;
    private static final IliveStreamControl$Stream DEFAULT_INSTANCE = new IliveStreamControl$Stream();
    private static volatile Parser<IliveStreamControl$Stream> PARSER;
    private Internal.ProtobufList<IliveStreamControl$Frame> frames_ = GeneratedMessageLite.emptyProtobufList();
    private String name_ = "";
    private IliveStreamControl$Frame rawFrame_;

    static {
        GeneratedMessageLite.registerDefaultInstance(IliveStreamControl$Stream.class, DEFAULT_INSTANCE);
    }

    private IliveStreamControl$Stream() {
    }

    private void addAllFrames(Iterable<? extends IliveStreamControl$Frame> iterable) {
        ensureFramesIsMutable();
        AbstractMessageLite.addAll(iterable, this.frames_);
    }

    private void addFrames(IliveStreamControl$Frame frame) {
        frame.getClass();
        ensureFramesIsMutable();
        this.frames_.add(frame);
    }

    private void clearFrames() {
        this.frames_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearRawFrame() {
        this.rawFrame_ = null;
    }

    private void ensureFramesIsMutable() {
        Internal.ProtobufList<IliveStreamControl$Frame> protobufList = this.frames_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.frames_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static IliveStreamControl$Stream getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeRawFrame(IliveStreamControl$Frame frame) {
        frame.getClass();
        IliveStreamControl$Frame current = this.rawFrame_;
        if (current != null && current != IliveStreamControl$Frame.getDefaultInstance()) {
            this.rawFrame_ = IliveStreamControl$Frame.newBuilder(this.rawFrame_).mergeFrom(frame).buildPartial();
        } else {
            this.rawFrame_ = frame;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IliveStreamControl$Stream parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$Stream parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<IliveStreamControl$Stream> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeFrames(int i) {
        ensureFramesIsMutable();
        this.frames_.remove(i);
    }

    private void setFrames(int i, IliveStreamControl$Frame frame) {
        frame.getClass();
        ensureFramesIsMutable();
        this.frames_.set(i, frame);
    }

    private void setName(String name) {
        name.getClass();
        this.name_ = name;
    }

    private void setNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.name_ = byteString.toStringUtf8();
    }

    private void setRawFrame(IliveStreamControl$Frame frame) {
        frame.getClass();
        this.rawFrame_ = frame;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IliveStreamControl$Stream();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u0208\u0003\t", new Object[]{"frames_", IliveStreamControl$Frame.class, "name_", "rawFrame_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IliveStreamControl$Stream> parser = PARSER;
                if (parser == null) {
                    synchronized (IliveStreamControl$Stream.class) {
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

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public IliveStreamControl$Frame getFrames(int i) {
        return this.frames_.get(i);
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public int getFramesCount() {
        return this.frames_.size();
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public List<IliveStreamControl$Frame> getFramesList() {
        return this.frames_;
    }

    public IliveStreamControl$FrameOrBuilder getFramesOrBuilder(int i) {
        return this.frames_.get(i);
    }

    public List<? extends IliveStreamControl$FrameOrBuilder> getFramesOrBuilderList() {
        return this.frames_;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public IliveStreamControl$Frame getRawFrame() {
        IliveStreamControl$Frame frame = this.rawFrame_;
        return frame == null ? IliveStreamControl$Frame.getDefaultInstance() : frame;
    }

    @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
    public boolean hasRawFrame() {
        return this.rawFrame_ != null;
    }

    public static Builder newBuilder(IliveStreamControl$Stream stream) {
        return DEFAULT_INSTANCE.createBuilder(stream);
    }

    public static IliveStreamControl$Stream parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$Stream parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static IliveStreamControl$Stream parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addFrames(int i, IliveStreamControl$Frame frame) {
        frame.getClass();
        ensureFramesIsMutable();
        this.frames_.add(i, frame);
    }

    public static IliveStreamControl$Stream parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static IliveStreamControl$Stream parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IliveStreamControl$Stream parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static IliveStreamControl$Stream parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static IliveStreamControl$Stream parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static IliveStreamControl$Stream parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static IliveStreamControl$Stream parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IliveStreamControl$Stream, Builder> implements IliveStreamControl$StreamOrBuilder {
        public Builder addAllFrames(Iterable<? extends IliveStreamControl$Frame> iterable) {
            copyOnWrite();
            this.instance.addAllFrames(iterable);
            return this;
        }

        public Builder addFrames(IliveStreamControl$Frame frame) {
            copyOnWrite();
            this.instance.addFrames(frame);
            return this;
        }

        public Builder clearFrames() {
            copyOnWrite();
            this.instance.clearFrames();
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            this.instance.clearName();
            return this;
        }

        public Builder clearRawFrame() {
            copyOnWrite();
            this.instance.clearRawFrame();
            return this;
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public IliveStreamControl$Frame getFrames(int i) {
            return this.instance.getFrames(i);
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public int getFramesCount() {
            return this.instance.getFramesCount();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public List<IliveStreamControl$Frame> getFramesList() {
            return Collections.unmodifiableList(this.instance.getFramesList());
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public String getName() {
            return this.instance.getName();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public IliveStreamControl$Frame getRawFrame() {
            return this.instance.getRawFrame();
        }

        @Override // com.tencent.trpcprotocol.ilive.iliveStreamControl.IliveStreamControl$StreamOrBuilder
        public boolean hasRawFrame() {
            return this.instance.hasRawFrame();
        }

        public Builder mergeRawFrame(IliveStreamControl$Frame frame) {
            copyOnWrite();
            this.instance.mergeRawFrame(frame);
            return this;
        }

        public Builder removeFrames(int i) {
            copyOnWrite();
            this.instance.removeFrames(i);
            return this;
        }

        public Builder setFrames(int i, IliveStreamControl$Frame frame) {
            copyOnWrite();
            this.instance.setFrames(i, frame);
            return this;
        }

        public Builder setName(String name) {
            copyOnWrite();
            this.instance.setName(name);
            return this;
        }

        public Builder setNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setNameBytes(byteString);
            return this;
        }

        public Builder setRawFrame(IliveStreamControl$Frame frame) {
            copyOnWrite();
            this.instance.setRawFrame(frame);
            return this;
        }

        private Builder() {
            super(IliveStreamControl$Stream.DEFAULT_INSTANCE);
        }

        public Builder addFrames(int i, IliveStreamControl$Frame frame) {
            copyOnWrite();
            this.instance.addFrames(i, frame);
            return this;
        }

        public Builder setFrames(int i, IliveStreamControl$Frame.Builder builder) {
            copyOnWrite();
            this.instance.setFrames(i, builder.build());
            return this;
        }

        public Builder setRawFrame(IliveStreamControl$Frame.Builder builder) {
            copyOnWrite();
            this.instance.setRawFrame(builder.build());
            return this;
        }

        public Builder addFrames(IliveStreamControl$Frame.Builder builder) {
            copyOnWrite();
            this.instance.addFrames(builder.build());
            return this;
        }

        public Builder addFrames(int i, IliveStreamControl$Frame.Builder builder) {
            copyOnWrite();
            this.instance.addFrames(i, builder.build());
            return this;
        }
    }
}
