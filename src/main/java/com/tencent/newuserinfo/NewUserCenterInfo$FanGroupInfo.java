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

public final class NewUserCenterInfo$FanGroupInfo extends GeneratedMessageLite<NewUserCenterInfo$FanGroupInfo, NewUserCenterInfo$FanGroupInfo.Builder> implements NewUserCenterInfo$FanGroupInfoOrBuilder {
    private static final NewUserCenterInfo$FanGroupInfo DEFAULT_INSTANCE;
    public static final int GROUP_LOGO_FIELD_NUMBER = 2;
    public static final int GROUP_NAME_FIELD_NUMBER = 1;
    public static final int MEMBERS_FIELD_NUMBER = 3;
    public static final int MEMBER_COUNT_FIELD_NUMBER = 4;
    private static volatile Parser<NewUserCenterInfo$FanGroupInfo> PARSER;
    private int bitField0_;
    private NewUserCenterInfo$FanGroupLogo groupLogo_;
    private int memberCount_;
    private String groupName_ = "";
    private Internal.ProtobufList<NewUserCenterInfo$GroupMember> members_ = GeneratedMessageLite.emptyProtobufList();

    private NewUserCenterInfo$FanGroupInfo() {
    }

    static {
        NewUserCenterInfo$FanGroupInfo newUserCenterInfo$FanGroupInfo = new NewUserCenterInfo$FanGroupInfo();
        DEFAULT_INSTANCE = newUserCenterInfo$FanGroupInfo;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$FanGroupInfo.class, newUserCenterInfo$FanGroupInfo);
    }

    @Override
    public boolean hasGroupName() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public String getGroupName() {
        return this.groupName_;
    }

    @Override
    public ByteString getGroupNameBytes() {
        return ByteString.copyFromUtf8(this.groupName_);
    }

    private void setGroupName(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.groupName_ = str;
    }

    private void setGroupNameBytes(ByteString byteString) {
        this.groupName_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void clearGroupName() {
        this.bitField0_ &= -2;
        this.groupName_ = getDefaultInstance().getGroupName();
    }

    @Override
    public boolean hasGroupLogo() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public NewUserCenterInfo$FanGroupLogo getGroupLogo() {
        NewUserCenterInfo$FanGroupLogo newUserCenterInfo$FanGroupLogo = this.groupLogo_;
        return newUserCenterInfo$FanGroupLogo == null ? NewUserCenterInfo$FanGroupLogo.getDefaultInstance() : newUserCenterInfo$FanGroupLogo;
    }

    private void setGroupLogo(NewUserCenterInfo$FanGroupLogo newUserCenterInfo$FanGroupLogo) {
        newUserCenterInfo$FanGroupLogo.getClass();
        this.groupLogo_ = newUserCenterInfo$FanGroupLogo;
        this.bitField0_ |= 2;
    }

    private void mergeGroupLogo(NewUserCenterInfo$FanGroupLogo newUserCenterInfo$FanGroupLogo) {
        newUserCenterInfo$FanGroupLogo.getClass();
        NewUserCenterInfo$FanGroupLogo newUserCenterInfo$FanGroupLogo2 = this.groupLogo_;
        if (newUserCenterInfo$FanGroupLogo2 == null || newUserCenterInfo$FanGroupLogo2 == NewUserCenterInfo$FanGroupLogo.getDefaultInstance()) {
            this.groupLogo_ = newUserCenterInfo$FanGroupLogo;
        } else {
            this.groupLogo_ = NewUserCenterInfo$FanGroupLogo.newBuilder(this.groupLogo_).mergeFrom(newUserCenterInfo$FanGroupLogo).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearGroupLogo() {
        this.groupLogo_ = null;
        this.bitField0_ &= -3;
    }

    @Override
    public List<NewUserCenterInfo$GroupMember> getMembersList() {
        return this.members_;
    }

    public List<? extends NewUserCenterInfo$GroupMemberOrBuilder> getMembersOrBuilderList() {
        return this.members_;
    }

    @Override
    public int getMembersCount() {
        return this.members_.size();
    }

    @Override
    public NewUserCenterInfo$GroupMember getMembers(int i) {
        return this.members_.get(i);
    }

    public NewUserCenterInfo$GroupMemberOrBuilder getMembersOrBuilder(int i) {
        return this.members_.get(i);
    }

    private void ensureMembersIsMutable() {
        Internal.ProtobufList<NewUserCenterInfo$GroupMember> protobufList = this.members_;
        if (!protobufList.isModifiable()) {
            this.members_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setMembers(int i, NewUserCenterInfo$GroupMember newUserCenterInfo$GroupMember) {
        newUserCenterInfo$GroupMember.getClass();
        ensureMembersIsMutable();
        this.members_.set(i, newUserCenterInfo$GroupMember);
    }

    private void addMembers(NewUserCenterInfo$GroupMember newUserCenterInfo$GroupMember) {
        newUserCenterInfo$GroupMember.getClass();
        ensureMembersIsMutable();
        this.members_.add(newUserCenterInfo$GroupMember);
    }

    private void addMembers(int i, NewUserCenterInfo$GroupMember newUserCenterInfo$GroupMember) {
        newUserCenterInfo$GroupMember.getClass();
        ensureMembersIsMutable();
        this.members_.add(i, newUserCenterInfo$GroupMember);
    }

    private void addAllMembers(Iterable<? extends NewUserCenterInfo$GroupMember> iterable) {
        ensureMembersIsMutable();
        AbstractMessageLite.addAll(iterable, this.members_);
    }

    private void clearMembers() {
        this.members_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeMembers(int i) {
        ensureMembersIsMutable();
        this.members_.remove(i);
    }

    @Override
    public boolean hasMemberCount() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public int getMemberCount() {
        return this.memberCount_;
    }

    private void setMemberCount(int i) {
        this.bitField0_ |= 4;
        this.memberCount_ = i;
    }

    private void clearMemberCount() {
        this.bitField0_ &= -5;
        this.memberCount_ = 0;
    }

    public static NewUserCenterInfo$FanGroupInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NewUserCenterInfo$FanGroupInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$FanGroupInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$FanGroupInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$FanGroupInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NewUserCenterInfo$FanGroupInfo newUserCenterInfo$FanGroupInfo) {
        return DEFAULT_INSTANCE.createBuilder(newUserCenterInfo$FanGroupInfo);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$FanGroupInfo, Builder> implements NewUserCenterInfo$FanGroupInfoOrBuilder {
        public Builder(BuilderMarker token) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$FanGroupInfo.DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasGroupName() {
            return this.instance.hasGroupName();
        }

        @Override
        public String getGroupName() {
            return this.instance.getGroupName();
        }

        @Override
        public ByteString getGroupNameBytes() {
            return this.instance.getGroupNameBytes();
        }

        public Builder setGroupName(String str) {
            copyOnWrite();
            this.instance.setGroupName(str);
            return this;
        }

        public Builder setGroupNameBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setGroupNameBytes(byteString);
            return this;
        }

        public Builder clearGroupName() {
            copyOnWrite();
            this.instance.clearGroupName();
            return this;
        }

        @Override
        public boolean hasGroupLogo() {
            return this.instance.hasGroupLogo();
        }

        @Override
        public NewUserCenterInfo$FanGroupLogo getGroupLogo() {
            return this.instance.getGroupLogo();
        }

        public Builder setGroupLogo(NewUserCenterInfo$FanGroupLogo newUserCenterInfo$FanGroupLogo) {
            copyOnWrite();
            this.instance.setGroupLogo(newUserCenterInfo$FanGroupLogo);
            return this;
        }

        public Builder setGroupLogo(NewUserCenterInfo$FanGroupLogo.Builder builder) {
            copyOnWrite();
            this.instance.setGroupLogo(builder.build());
            return this;
        }

        public Builder mergeGroupLogo(NewUserCenterInfo$FanGroupLogo newUserCenterInfo$FanGroupLogo) {
            copyOnWrite();
            this.instance.mergeGroupLogo(newUserCenterInfo$FanGroupLogo);
            return this;
        }

        public Builder clearGroupLogo() {
            copyOnWrite();
            this.instance.clearGroupLogo();
            return this;
        }

        @Override
        public List<NewUserCenterInfo$GroupMember> getMembersList() {
            return Collections.unmodifiableList(this.instance.getMembersList());
        }

        @Override
        public int getMembersCount() {
            return this.instance.getMembersCount();
        }

        @Override
        public NewUserCenterInfo$GroupMember getMembers(int i) {
            return this.instance.getMembers(i);
        }

        public Builder setMembers(int i, NewUserCenterInfo$GroupMember newUserCenterInfo$GroupMember) {
            copyOnWrite();
            this.instance.setMembers(i, newUserCenterInfo$GroupMember);
            return this;
        }

        public Builder setMembers(int i, NewUserCenterInfo$GroupMember.Builder builder) {
            copyOnWrite();
            this.instance.setMembers(i, builder.build());
            return this;
        }

        public Builder addMembers(NewUserCenterInfo$GroupMember newUserCenterInfo$GroupMember) {
            copyOnWrite();
            this.instance.addMembers(newUserCenterInfo$GroupMember);
            return this;
        }

        public Builder addMembers(int i, NewUserCenterInfo$GroupMember newUserCenterInfo$GroupMember) {
            copyOnWrite();
            this.instance.addMembers(i, newUserCenterInfo$GroupMember);
            return this;
        }

        public Builder addMembers(NewUserCenterInfo$GroupMember.Builder builder) {
            copyOnWrite();
            this.instance.addMembers(builder.build());
            return this;
        }

        public Builder addMembers(int i, NewUserCenterInfo$GroupMember.Builder builder) {
            copyOnWrite();
            this.instance.addMembers(i, builder.build());
            return this;
        }

        public Builder addAllMembers(Iterable<? extends NewUserCenterInfo$GroupMember> iterable) {
            copyOnWrite();
            this.instance.addAllMembers(iterable);
            return this;
        }

        public Builder clearMembers() {
            copyOnWrite();
            this.instance.clearMembers();
            return this;
        }

        public Builder removeMembers(int i) {
            copyOnWrite();
            this.instance.removeMembers(i);
            return this;
        }

        @Override
        public boolean hasMemberCount() {
            return this.instance.hasMemberCount();
        }

        @Override
        public int getMemberCount() {
            return this.instance.getMemberCount();
        }

        public Builder setMemberCount(int i) {
            copyOnWrite();
            this.instance.setMemberCount(i);
            return this;
        }

        public Builder clearMemberCount() {
            copyOnWrite();
            this.instance.clearMemberCount();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$FanGroupInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u1008\u0000\u0002\u1009\u0001\u0003\u001b\u0004\u100b\u0002", new Object[]{"bitField0_", "groupName_", "groupLogo_", "members_", NewUserCenterInfo$GroupMember.class, "memberCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$FanGroupInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$FanGroupInfo.class) {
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
}
