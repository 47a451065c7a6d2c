package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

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

public final class RoomMsg$MsgPolicy extends GeneratedMessageLite<RoomMsg$MsgPolicy, RoomMsg$MsgPolicy.Builder> implements RoomMsg$MsgPolicyOrBuilder {
    public static final int CLIENT_TYPE_AND_VERSION_FIELD_NUMBER = 2;
    private static final RoomMsg$MsgPolicy DEFAULT_INSTANCE = new RoomMsg$MsgPolicy();
    private static volatile Parser<RoomMsg$MsgPolicy> PARSER = null;
    public static final int SHIELD_TYPES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<RoomMsg$ClientTypeAndVersion> clientTypeAndVersion_ = emptyProtobufList();
    private int shieldTypesMemoizedSerializedSize = -1;
    private Internal.IntList shieldTypes_ = emptyIntList();

    static {
        GeneratedMessageLite.registerDefaultInstance(RoomMsg$MsgPolicy.class, DEFAULT_INSTANCE);
    }

    private RoomMsg$MsgPolicy() {
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
    public List<Integer> getShieldTypesList() {
        return this.shieldTypes_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
    public int getShieldTypesCount() {
        return this.shieldTypes_.size();
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
    public int getShieldTypes(int index) {
        return this.shieldTypes_.getInt(index);
    }

    private void ensureShieldTypesIsMutable() {
        Internal.IntList tmp = this.shieldTypes_;
        if (!tmp.isModifiable()) {
            this.shieldTypes_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setShieldTypes(int index, int value) {
        ensureShieldTypesIsMutable();
        this.shieldTypes_.setInt(index, value);
    }

    private void addShieldTypes(int value) {
        ensureShieldTypesIsMutable();
        this.shieldTypes_.addInt(value);
    }

    private void addAllShieldTypes(Iterable<? extends Integer> values) {
        ensureShieldTypesIsMutable();
        AbstractMessageLite.addAll(values, this.shieldTypes_);
    }

    private void clearShieldTypes() {
        this.shieldTypes_ = GeneratedMessageLite.emptyIntList();
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
    public List<RoomMsg$ClientTypeAndVersion> getClientTypeAndVersionList() {
        return this.clientTypeAndVersion_;
    }

    public List<? extends RoomMsg$ClientTypeAndVersionOrBuilder> getClientTypeAndVersionOrBuilderList() {
        return this.clientTypeAndVersion_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
    public int getClientTypeAndVersionCount() {
        return this.clientTypeAndVersion_.size();
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
    public RoomMsg$ClientTypeAndVersion getClientTypeAndVersion(int index) {
        return this.clientTypeAndVersion_.get(index);
    }

    public RoomMsg$ClientTypeAndVersionOrBuilder getClientTypeAndVersionOrBuilder(int index) {
        return this.clientTypeAndVersion_.get(index);
    }

    private void ensureClientTypeAndVersionIsMutable() {
        Internal.ProtobufList<RoomMsg$ClientTypeAndVersion> tmp = this.clientTypeAndVersion_;
        if (!tmp.isModifiable()) {
            this.clientTypeAndVersion_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setClientTypeAndVersion(int index, RoomMsg$ClientTypeAndVersion value) {
        value.getClass();
        ensureClientTypeAndVersionIsMutable();
        this.clientTypeAndVersion_.set(index, value);
    }

    private void addClientTypeAndVersion(RoomMsg$ClientTypeAndVersion value) {
        value.getClass();
        ensureClientTypeAndVersionIsMutable();
        this.clientTypeAndVersion_.add(value);
    }

    private void addClientTypeAndVersion(int index, RoomMsg$ClientTypeAndVersion value) {
        value.getClass();
        ensureClientTypeAndVersionIsMutable();
        this.clientTypeAndVersion_.add(index, value);
    }

    private void addAllClientTypeAndVersion(Iterable<? extends RoomMsg$ClientTypeAndVersion> values) {
        ensureClientTypeAndVersionIsMutable();
        AbstractMessageLite.addAll(values, this.clientTypeAndVersion_);
    }

    private void clearClientTypeAndVersion() {
        this.clientTypeAndVersion_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeClientTypeAndVersion(int index) {
        ensureClientTypeAndVersionIsMutable();
        this.clientTypeAndVersion_.remove(index);
    }

    public static RoomMsg$MsgPolicy parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMsg$MsgPolicy parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomMsg$MsgPolicy parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMsg$MsgPolicy parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomMsg$MsgPolicy parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMsg$MsgPolicy parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomMsg$MsgPolicy parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RoomMsg$MsgPolicy parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RoomMsg$MsgPolicy parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RoomMsg$MsgPolicy parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RoomMsg$MsgPolicy parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RoomMsg$MsgPolicy parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomMsg$MsgPolicy prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMsg$MsgPolicy, Builder> implements RoomMsg$MsgPolicyOrBuilder {
        public Builder(RoomMsgAccess access) {
            this();
        }

        private Builder() {
            super(RoomMsg$MsgPolicy.DEFAULT_INSTANCE);
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
        public List<Integer> getShieldTypesList() {
            return Collections.unmodifiableList(this.instance.getShieldTypesList());
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
        public int getShieldTypesCount() {
            return this.instance.getShieldTypesCount();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
        public int getShieldTypes(int index) {
            return this.instance.getShieldTypes(index);
        }

        public Builder setShieldTypes(int index, int value) {
            copyOnWrite();
            this.instance.setShieldTypes(index, value);
            return this;
        }

        public Builder addShieldTypes(int value) {
            copyOnWrite();
            this.instance.addShieldTypes(value);
            return this;
        }

        public Builder addAllShieldTypes(Iterable<? extends Integer> values) {
            copyOnWrite();
            this.instance.addAllShieldTypes(values);
            return this;
        }

        public Builder clearShieldTypes() {
            copyOnWrite();
            this.instance.clearShieldTypes();
            return this;
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
        public List<RoomMsg$ClientTypeAndVersion> getClientTypeAndVersionList() {
            return Collections.unmodifiableList(this.instance.getClientTypeAndVersionList());
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
        public int getClientTypeAndVersionCount() {
            return this.instance.getClientTypeAndVersionCount();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgPolicyOrBuilder
        public RoomMsg$ClientTypeAndVersion getClientTypeAndVersion(int index) {
            return this.instance.getClientTypeAndVersion(index);
        }

        public Builder setClientTypeAndVersion(int index, RoomMsg$ClientTypeAndVersion value) {
            copyOnWrite();
            this.instance.setClientTypeAndVersion(index, value);
            return this;
        }

        public Builder setClientTypeAndVersion(int index, RoomMsg$ClientTypeAndVersion.Builder builderForValue) {
            copyOnWrite();
            this.instance.setClientTypeAndVersion(index, builderForValue.build());
            return this;
        }

        public Builder addClientTypeAndVersion(RoomMsg$ClientTypeAndVersion value) {
            copyOnWrite();
            this.instance.addClientTypeAndVersion(value);
            return this;
        }

        public Builder addClientTypeAndVersion(int index, RoomMsg$ClientTypeAndVersion value) {
            copyOnWrite();
            this.instance.addClientTypeAndVersion(index, value);
            return this;
        }

        public Builder addClientTypeAndVersion(RoomMsg$ClientTypeAndVersion.Builder builderForValue) {
            copyOnWrite();
            this.instance.addClientTypeAndVersion(builderForValue.build());
            return this;
        }

        public Builder addClientTypeAndVersion(int index, RoomMsg$ClientTypeAndVersion.Builder builderForValue) {
            copyOnWrite();
            this.instance.addClientTypeAndVersion(index, builderForValue.build());
            return this;
        }

        public Builder addAllClientTypeAndVersion(Iterable<? extends RoomMsg$ClientTypeAndVersion> values) {
            copyOnWrite();
            this.instance.addAllClientTypeAndVersion(values);
            return this;
        }

        public Builder clearClientTypeAndVersion() {
            copyOnWrite();
            this.instance.clearClientTypeAndVersion();
            return this;
        }

        public Builder removeClientTypeAndVersion(int index) {
            copyOnWrite();
            this.instance.removeClientTypeAndVersion(index);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMsg$MsgPolicy();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001+\u0002\u001b", new Object[]{"shieldTypes_", "clientTypeAndVersion_", RoomMsg$ClientTypeAndVersion.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomMsg$MsgPolicy> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$MsgPolicy.class) {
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

    public static RoomMsg$MsgPolicy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomMsg$MsgPolicy> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
