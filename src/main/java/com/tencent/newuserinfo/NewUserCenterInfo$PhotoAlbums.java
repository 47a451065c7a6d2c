package com.tencent.newuserinfo;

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

public final class NewUserCenterInfo$PhotoAlbums extends GeneratedMessageLite<NewUserCenterInfo$PhotoAlbums, NewUserCenterInfo$PhotoAlbums.Builder> implements NewUserCenterInfo$PhotoAlbumsOrBuilder {
    private static final NewUserCenterInfo$PhotoAlbums DEFAULT_INSTANCE = new NewUserCenterInfo$PhotoAlbums();
    private static volatile Parser<NewUserCenterInfo$PhotoAlbums> PARSER = null;
    public static final int PHOTO_ALBUMS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<NewUserCenterInfo$PictrueStuct> photoAlbums_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<NewUserCenterInfo$PhotoAlbums, Builder> implements NewUserCenterInfo$PhotoAlbumsOrBuilder {
        // Lets the enclosing message create builders without calling the private constructor.
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$PhotoAlbums.DEFAULT_INSTANCE);
        }

        @Override
        public List<NewUserCenterInfo$PictrueStuct> getPhotoAlbumsList() {
            return Collections.unmodifiableList(this.instance.getPhotoAlbumsList());
        }

        @Override
        public int getPhotoAlbumsCount() {
            return this.instance.getPhotoAlbumsCount();
        }

        @Override
        public NewUserCenterInfo$PictrueStuct getPhotoAlbums(int index) {
            return this.instance.getPhotoAlbums(index);
        }

        public Builder setPhotoAlbums(int index, NewUserCenterInfo$PictrueStuct value) {
            copyOnWrite();
            this.instance.setPhotoAlbums(index, value);
            return this;
        }

        public Builder setPhotoAlbums(int index, NewUserCenterInfo$PictrueStuct.Builder builderForValue) {
            copyOnWrite();
            this.instance.setPhotoAlbums(index, builderForValue.build());
            return this;
        }

        public Builder addPhotoAlbums(NewUserCenterInfo$PictrueStuct value) {
            copyOnWrite();
            this.instance.addPhotoAlbums(value);
            return this;
        }

        public Builder addPhotoAlbums(int index, NewUserCenterInfo$PictrueStuct value) {
            copyOnWrite();
            this.instance.addPhotoAlbums(index, value);
            return this;
        }

        public Builder addPhotoAlbums(NewUserCenterInfo$PictrueStuct.Builder builderForValue) {
            copyOnWrite();
            this.instance.addPhotoAlbums(builderForValue.build());
            return this;
        }

        public Builder addPhotoAlbums(int index, NewUserCenterInfo$PictrueStuct.Builder builderForValue) {
            copyOnWrite();
            this.instance.addPhotoAlbums(index, builderForValue.build());
            return this;
        }

        public Builder addAllPhotoAlbums(Iterable<? extends NewUserCenterInfo$PictrueStuct> values) {
            copyOnWrite();
            this.instance.addAllPhotoAlbums(values);
            return this;
        }

        public Builder clearPhotoAlbums() {
            copyOnWrite();
            this.instance.clearPhotoAlbums();
            return this;
        }

        public Builder removePhotoAlbums(int index) {
            copyOnWrite();
            this.instance.removePhotoAlbums(index);
            return this;
        }
    }

    private NewUserCenterInfo$PhotoAlbums() {
    }

    @Override
    public List<NewUserCenterInfo$PictrueStuct> getPhotoAlbumsList() {
        return this.photoAlbums_;
    }

    public List<? extends NewUserCenterInfo$PictrueStuctOrBuilder> getPhotoAlbumsOrBuilderList() {
        return this.photoAlbums_;
    }

    @Override
    public int getPhotoAlbumsCount() {
        return this.photoAlbums_.size();
    }

    @Override
    public NewUserCenterInfo$PictrueStuct getPhotoAlbums(int index) {
        return this.photoAlbums_.get(index);
    }

    public NewUserCenterInfo$PictrueStuctOrBuilder getPhotoAlbumsOrBuilder(int index) {
        return (NewUserCenterInfo$PictrueStuctOrBuilder) this.photoAlbums_.get(index);
    }

    private void ensurePhotoAlbumsIsMutable() {
        if (!this.photoAlbums_.isModifiable()) {
            this.photoAlbums_ = GeneratedMessageLite.mutableCopy(this.photoAlbums_);
        }
    }

    private void setPhotoAlbums(int index, NewUserCenterInfo$PictrueStuct value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePhotoAlbumsIsMutable();
        this.photoAlbums_.set(index, value);
    }

    private void addPhotoAlbums(NewUserCenterInfo$PictrueStuct value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePhotoAlbumsIsMutable();
        this.photoAlbums_.add(value);
    }

    private void addPhotoAlbums(int index, NewUserCenterInfo$PictrueStuct value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensurePhotoAlbumsIsMutable();
        this.photoAlbums_.add(index, value);
    }

    private void addAllPhotoAlbums(Iterable<? extends NewUserCenterInfo$PictrueStuct> values) {
        ensurePhotoAlbumsIsMutable();
        AbstractMessageLite.addAll(values, this.photoAlbums_);
    }

    private void clearPhotoAlbums() {
        this.photoAlbums_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removePhotoAlbums(int index) {
        ensurePhotoAlbumsIsMutable();
        this.photoAlbums_.remove(index);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$PhotoAlbums prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$PhotoAlbums parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NewUserCenterInfo$PhotoAlbums parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NewUserCenterInfo$PhotoAlbums parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<NewUserCenterInfo$PhotoAlbums> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$PhotoAlbums();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"photoAlbums_", NewUserCenterInfo$PictrueStuct.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$PhotoAlbums> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$PhotoAlbums.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$PhotoAlbums.class, DEFAULT_INSTANCE);
    }

    public static NewUserCenterInfo$PhotoAlbums getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
