package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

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

public final class RoomMsg$MsgInfo extends GeneratedMessageLite<RoomMsg$MsgInfo, RoomMsg$MsgInfo.Builder> implements RoomMsg$MsgInfoOrBuilder {
    public static final int CONST_SPEED_TYPE_FIELD_NUMBER = 10;
    private static final RoomMsg$MsgInfo DEFAULT_INSTANCE;
    public static final int IS_RECEIPT_FIELD_NUMBER = 9;
    public static final int MSG_DATA_FIELD_NUMBER = 3;
    public static final int MSG_ID_FIELD_NUMBER = 2;
    public static final int MSG_ORDER_ID_FIELD_NUMBER = 7;
    public static final int MSG_SEQ_FIELD_NUMBER = 1;
    public static final int MSG_TYPE_FIELD_NUMBER = 5;
    public static final int NEED_REPORT_FIELD_NUMBER = 12;
    private static volatile Parser<RoomMsg$MsgInfo> PARSER = null;
    public static final int POLICY_FIELD_NUMBER = 4;
    public static final int PRIORITY_FIELD_NUMBER = 11;
    public static final int SCENE_ID_FIELD_NUMBER = 8;
    public static final int UID_FIELD_NUMBER = 6;
    private int constSpeedType_;
    private boolean isReceipt_;
    private int msgId_;
    private long msgSeq_;
    private int msgType_;
    private boolean needReport_;
    private RoomMsg$MsgPolicy policy_;
    private int priority_;
    private long uid_;
    private ByteString msgData_ = ByteString.EMPTY;
    private String msgOrderId_ = "";
    private String sceneId_ = "";

    private RoomMsg$MsgInfo() {
    }

    private void clearConstSpeedType() {
        this.constSpeedType_ = 0;
    }

    private void clearIsReceipt() {
        this.isReceipt_ = false;
    }

    private void clearMsgData() {
        this.msgData_ = getDefaultInstance().getMsgData();
    }

    private void clearMsgId() {
        this.msgId_ = 0;
    }

    private void clearMsgOrderId() {
        this.msgOrderId_ = getDefaultInstance().getMsgOrderId();
    }

    private void clearMsgSeq() {
        this.msgSeq_ = 0L;
    }

    private void clearMsgType() {
        this.msgType_ = 0;
    }

    private void clearNeedReport() {
        this.needReport_ = false;
    }

    private void clearPolicy() {
        this.policy_ = null;
    }

    private void clearPriority() {
        this.priority_ = 0;
    }

    private void clearSceneId() {
        this.sceneId_ = getDefaultInstance().getSceneId();
    }

    private void clearUid() {
        this.uid_ = 0L;
    }

    public static RoomMsg$MsgInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergePolicy(RoomMsg$MsgPolicy policy) {
        policy.getClass();
        RoomMsg$MsgPolicy currentPolicy = this.policy_;
        if (currentPolicy != null && currentPolicy != RoomMsg$MsgPolicy.getDefaultInstance()) {
            this.policy_ = RoomMsg$MsgPolicy.newBuilder(this.policy_).mergeFrom(policy).buildPartial();
        } else {
            this.policy_ = policy;
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static RoomMsg$MsgInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RoomMsg$MsgInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<RoomMsg$MsgInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConstSpeedType(int i) {
        this.constSpeedType_ = i;
    }

    private void setIsReceipt(boolean isReceipt) {
        this.isReceipt_ = isReceipt;
    }

    private void setMsgData(ByteString byteString) {
        byteString.getClass();
        this.msgData_ = byteString;
    }

    private void setMsgId(int i) {
        this.msgId_ = i;
    }

    private void setMsgOrderId(String str) {
        str.getClass();
        this.msgOrderId_ = str;
    }

    private void setMsgOrderIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.msgOrderId_ = byteString.toStringUtf8();
    }

    private void setMsgSeq(long msgSeq) {
        this.msgSeq_ = msgSeq;
    }

    private void setMsgType(int i) {
        this.msgType_ = i;
    }

    private void setNeedReport(boolean needReport) {
        this.needReport_ = needReport;
    }

    private void setPolicy(RoomMsg$MsgPolicy policy) {
        policy.getClass();
        this.policy_ = policy;
    }

    private void setPriority(int i) {
        this.priority_ = i;
    }

    private void setSceneId(String str) {
        str.getClass();
        this.sceneId_ = str;
    }

    private void setSceneIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sceneId_ = byteString.toStringUtf8();
    }

    private void setUid(long uid) {
        this.uid_ = uid;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMsg$MsgInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0003\u0002\u000b\u0003\n\u0004\t\u0005\u000b\u0006\u0003\u0007\u0208\b\u0208\t\u0007\n\u0004\u000b\u000b\f\u0007", new Object[]{"msgSeq_", "msgId_", "msgData_", "policy_", "msgType_", "uid_", "msgOrderId_", "sceneId_", "isReceipt_", "constSpeedType_", "priority_", "needReport_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RoomMsg$MsgInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMsg$MsgInfo.class) {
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

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public int getConstSpeedType() {
        return this.constSpeedType_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public boolean getIsReceipt() {
        return this.isReceipt_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public ByteString getMsgData() {
        return this.msgData_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public int getMsgId() {
        return this.msgId_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public String getMsgOrderId() {
        return this.msgOrderId_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public ByteString getMsgOrderIdBytes() {
        return ByteString.copyFromUtf8(this.msgOrderId_);
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public long getMsgSeq() {
        return this.msgSeq_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public int getMsgType() {
        return this.msgType_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public boolean getNeedReport() {
        return this.needReport_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public RoomMsg$MsgPolicy getPolicy() {
        RoomMsg$MsgPolicy policy = this.policy_;
        return policy == null ? RoomMsg$MsgPolicy.getDefaultInstance() : policy;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public int getPriority() {
        return this.priority_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public String getSceneId() {
        return this.sceneId_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public ByteString getSceneIdBytes() {
        return ByteString.copyFromUtf8(this.sceneId_);
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public long getUid() {
        return this.uid_;
    }

    @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
    public boolean hasPolicy() {
        return this.policy_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMsg$MsgInfo, Builder> implements RoomMsg$MsgInfoOrBuilder {
        public Builder(BuilderConstructorMarker marker) {
            this();
        }

        public Builder clearConstSpeedType() {
            copyOnWrite();
            this.instance.clearConstSpeedType();
            return this;
        }

        public Builder clearIsReceipt() {
            copyOnWrite();
            this.instance.clearIsReceipt();
            return this;
        }

        public Builder clearMsgData() {
            copyOnWrite();
            this.instance.clearMsgData();
            return this;
        }

        public Builder clearMsgId() {
            copyOnWrite();
            this.instance.clearMsgId();
            return this;
        }

        public Builder clearMsgOrderId() {
            copyOnWrite();
            this.instance.clearMsgOrderId();
            return this;
        }

        public Builder clearMsgSeq() {
            copyOnWrite();
            this.instance.clearMsgSeq();
            return this;
        }

        public Builder clearMsgType() {
            copyOnWrite();
            this.instance.clearMsgType();
            return this;
        }

        public Builder clearNeedReport() {
            copyOnWrite();
            this.instance.clearNeedReport();
            return this;
        }

        public Builder clearPolicy() {
            copyOnWrite();
            this.instance.clearPolicy();
            return this;
        }

        public Builder clearPriority() {
            copyOnWrite();
            this.instance.clearPriority();
            return this;
        }

        public Builder clearSceneId() {
            copyOnWrite();
            this.instance.clearSceneId();
            return this;
        }

        public Builder clearUid() {
            copyOnWrite();
            this.instance.clearUid();
            return this;
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public int getConstSpeedType() {
            return this.instance.getConstSpeedType();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public boolean getIsReceipt() {
            return this.instance.getIsReceipt();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public ByteString getMsgData() {
            return this.instance.getMsgData();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public int getMsgId() {
            return this.instance.getMsgId();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public String getMsgOrderId() {
            return this.instance.getMsgOrderId();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public ByteString getMsgOrderIdBytes() {
            return this.instance.getMsgOrderIdBytes();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public long getMsgSeq() {
            return this.instance.getMsgSeq();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public int getMsgType() {
            return this.instance.getMsgType();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public boolean getNeedReport() {
            return this.instance.getNeedReport();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public RoomMsg$MsgPolicy getPolicy() {
            return this.instance.getPolicy();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public int getPriority() {
            return this.instance.getPriority();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public String getSceneId() {
            return this.instance.getSceneId();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public ByteString getSceneIdBytes() {
            return this.instance.getSceneIdBytes();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public long getUid() {
            return this.instance.getUid();
        }

        @Override // com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder
        public boolean hasPolicy() {
            return this.instance.hasPolicy();
        }

        public Builder mergePolicy(RoomMsg$MsgPolicy policy) {
            copyOnWrite();
            this.instance.mergePolicy(policy);
            return this;
        }

        public Builder setConstSpeedType(int i) {
            copyOnWrite();
            this.instance.setConstSpeedType(i);
            return this;
        }

        public Builder setIsReceipt(boolean isReceipt) {
            copyOnWrite();
            this.instance.setIsReceipt(isReceipt);
            return this;
        }

        public Builder setMsgData(ByteString byteString) {
            copyOnWrite();
            this.instance.setMsgData(byteString);
            return this;
        }

        public Builder setMsgId(int i) {
            copyOnWrite();
            this.instance.setMsgId(i);
            return this;
        }

        public Builder setMsgOrderId(String str) {
            copyOnWrite();
            this.instance.setMsgOrderId(str);
            return this;
        }

        public Builder setMsgOrderIdBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setMsgOrderIdBytes(byteString);
            return this;
        }

        public Builder setMsgSeq(long msgSeq) {
            copyOnWrite();
            this.instance.setMsgSeq(msgSeq);
            return this;
        }

        public Builder setMsgType(int i) {
            copyOnWrite();
            this.instance.setMsgType(i);
            return this;
        }

        public Builder setNeedReport(boolean needReport) {
            copyOnWrite();
            this.instance.setNeedReport(needReport);
            return this;
        }

        public Builder setPolicy(RoomMsg$MsgPolicy policy) {
            copyOnWrite();
            this.instance.setPolicy(policy);
            return this;
        }

        public Builder setPriority(int i) {
            copyOnWrite();
            this.instance.setPriority(i);
            return this;
        }

        public Builder setSceneId(String str) {
            copyOnWrite();
            this.instance.setSceneId(str);
            return this;
        }

        public Builder setSceneIdBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.setSceneIdBytes(byteString);
            return this;
        }

        public Builder setUid(long uid) {
            copyOnWrite();
            this.instance.setUid(uid);
            return this;
        }

        private Builder() {
            super(RoomMsg$MsgInfo.DEFAULT_INSTANCE);
        }

        public Builder setPolicy(RoomMsg$MsgPolicy.Builder builder) {
            copyOnWrite();
            this.instance.setPolicy(builder.build());
            return this;
        }
    }

    static {
        RoomMsg$MsgInfo defaultInstance = new RoomMsg$MsgInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RoomMsg$MsgInfo.class, defaultInstance);
    }

    public static RoomMsg$MsgInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Builder newBuilder(RoomMsg$MsgInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RoomMsg$MsgInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$MsgInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static RoomMsg$MsgInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static RoomMsg$MsgInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static RoomMsg$MsgInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMsg$MsgInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static RoomMsg$MsgInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static RoomMsg$MsgInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static RoomMsg$MsgInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
