package mercury.protocol;

/**
 * 描述一些消息的元信息部分
 */
public  final class Protocol$MsgInfo extends
        com.google.protobuf.GeneratedMessageLite<
            Protocol$MsgInfo, Protocol$MsgInfo.Builder> implements
        Protocol$MsgInfoOrBuilder {
  private Protocol$MsgInfo() {
    msgData_ = com.google.protobuf.ByteString.EMPTY;
    msgOrderId_ = "";
    sceneId_ = "";
  }
  public static final int MSG_SEQ_FIELD_NUMBER = 1;
  private long msgSeq_;
  /**
   * @return The msgSeq.
   */
  @java.lang.Override
  public long getMsgSeq() {
    return msgSeq_;
  }
  /**
   * @param value The msgSeq to set.
   */
  private void setMsgSeq(long value) {
    
    msgSeq_ = value;
  }
  private void clearMsgSeq() {
    
    msgSeq_ = 0L;
  }

  public static final int MSG_ID_FIELD_NUMBER = 2;
  private int msgId_;
  /**
   * @return The msgId.
   */
  @java.lang.Override
  public int getMsgId() {
    return msgId_;
  }
  /**
   * @param value The msgId to set.
   */
  private void setMsgId(int value) {
    
    msgId_ = value;
  }
  private void clearMsgId() {
    
    msgId_ = 0;
  }

  public static final int MSG_DATA_FIELD_NUMBER = 3;
  private com.google.protobuf.ByteString msgData_;
  /**
   * @return The msgData.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getMsgData() {
    return msgData_;
  }
  /**
   * @param value The msgData to set.
   */
  private void setMsgData(com.google.protobuf.ByteString value) {
    value.getClass();
  
    msgData_ = value;
  }
  private void clearMsgData() {
    
    msgData_ = getDefaultInstance().getMsgData();
  }

  public static final int MSG_TYPE_FIELD_NUMBER = 5;
  private int msgType_;
  /**
   * @return The msgType.
   */
  @java.lang.Override
  public int getMsgType() {
    return msgType_;
  }
  /**
   * @param value The msgType to set.
   */
  private void setMsgType(int value) {
    
    msgType_ = value;
  }
  private void clearMsgType() {
    
    msgType_ = 0;
  }

  public static final int UID_FIELD_NUMBER = 6;
  private long uid_;
  /**
   * @return The uid.
   */
  @java.lang.Override
  public long getUid() {
    return uid_;
  }
  /**
   * @param value The uid to set.
   */
  private void setUid(long value) {
    
    uid_ = value;
  }
  private void clearUid() {
    
    uid_ = 0L;
  }

  public static final int MSG_ORDER_ID_FIELD_NUMBER = 7;
  private java.lang.String msgOrderId_;
  /**
   * @return The msgOrderId.
   */
  @java.lang.Override
  public java.lang.String getMsgOrderId() {
    return msgOrderId_;
  }
  /**
   * @return The bytes for msgOrderId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMsgOrderIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(msgOrderId_);
  }
  /**
   * @param value
   *     The msgOrderId to set.
   */
  private void setMsgOrderId(
      java.lang.String value) {
    value.getClass();
  
    msgOrderId_ = value;
  }
  private void clearMsgOrderId() {
    
    msgOrderId_ = getDefaultInstance().getMsgOrderId();
  }
  /**
   * @param value
   *     The bytes for msgOrderId to set.
   */
  private void setMsgOrderIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    msgOrderId_ = value.toStringUtf8();
    
  }

  public static final int SCENE_ID_FIELD_NUMBER = 8;
  private java.lang.String sceneId_;
  /**
   * @return The sceneId.
   */
  @java.lang.Override
  public java.lang.String getSceneId() {
    return sceneId_;
  }
  /**
   * @return The bytes for sceneId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSceneIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sceneId_);
  }
  /**
   * @param value
   *     The sceneId to set.
   */
  private void setSceneId(
      java.lang.String value) {
    value.getClass();
  
    sceneId_ = value;
  }
  private void clearSceneId() {
    
    sceneId_ = getDefaultInstance().getSceneId();
  }
  /**
   * @param value
   *     The bytes for sceneId to set.
   */
  private void setSceneIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    sceneId_ = value.toStringUtf8();
    
  }

  public static final int IS_RECEIPT_FIELD_NUMBER = 9;
  private boolean isReceipt_;
  /**
   * @return The isReceipt.
   */
  @java.lang.Override
  public boolean getIsReceipt() {
    return isReceipt_;
  }
  /**
   * @param value The isReceipt to set.
   */
  private void setIsReceipt(boolean value) {
    
    isReceipt_ = value;
  }
  private void clearIsReceipt() {
    
    isReceipt_ = false;
  }

  public static final int CONST_SPEED_TYPE_FIELD_NUMBER = 10;
  private int constSpeedType_;
  /**
   * @return The constSpeedType.
   */
  @java.lang.Override
  public int getConstSpeedType() {
    return constSpeedType_;
  }
  /**
   * @param value The constSpeedType to set.
   */
  private void setConstSpeedType(int value) {
    
    constSpeedType_ = value;
  }
  private void clearConstSpeedType() {
    
    constSpeedType_ = 0;
  }

  public static final int PRIORITY_FIELD_NUMBER = 11;
  private int priority_;
  /**
   * @return The priority.
   */
  @java.lang.Override
  public int getPriority() {
    return priority_;
  }
  /**
   * @param value The priority to set.
   */
  private void setPriority(int value) {
    
    priority_ = value;
  }
  private void clearPriority() {
    
    priority_ = 0;
  }

  public static final int NEED_REPORT_FIELD_NUMBER = 12;
  private boolean needReport_;
  /**
   * @return The needReport.
   */
  @java.lang.Override
  public boolean getNeedReport() {
    return needReport_;
  }
  /**
   * @param value The needReport to set.
   */
  private void setNeedReport(boolean value) {
    
    needReport_ = value;
  }
  private void clearNeedReport() {
    
    needReport_ = false;
  }

  public static Protocol$MsgInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$MsgInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$MsgInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$MsgInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$MsgInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Protocol$MsgInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Protocol$MsgInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Protocol$MsgInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protocol$MsgInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Protocol$MsgInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Protocol$MsgInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Protocol$MsgInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(mercury.protocol.Protocol$MsgInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * 描述一些消息的元信息部分
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        mercury.protocol.Protocol$MsgInfo, Builder> implements
      mercury.protocol.Protocol$MsgInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The msgSeq.
     */
    @java.lang.Override
    public long getMsgSeq() {
      return instance.getMsgSeq();
    }
    /**
     * @param value The msgSeq to set.
     * @return This builder for chaining.
     */
    public Builder setMsgSeq(long value) {
      copyOnWrite();
      instance.setMsgSeq(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMsgSeq() {
      copyOnWrite();
      instance.clearMsgSeq();
      return this;
    }

    /**
     * @return The msgId.
     */
    @java.lang.Override
    public int getMsgId() {
      return instance.getMsgId();
    }
    /**
     * @param value The msgId to set.
     * @return This builder for chaining.
     */
    public Builder setMsgId(int value) {
      copyOnWrite();
      instance.setMsgId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMsgId() {
      copyOnWrite();
      instance.clearMsgId();
      return this;
    }

    /**
     * @return The msgData.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getMsgData() {
      return instance.getMsgData();
    }
    /**
     * @param value The msgData to set.
     * @return This builder for chaining.
     */
    public Builder setMsgData(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMsgData(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMsgData() {
      copyOnWrite();
      instance.clearMsgData();
      return this;
    }

    /**
     * @return The msgType.
     */
    @java.lang.Override
    public int getMsgType() {
      return instance.getMsgType();
    }
    /**
     * @param value The msgType to set.
     * @return This builder for chaining.
     */
    public Builder setMsgType(int value) {
      copyOnWrite();
      instance.setMsgType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMsgType() {
      copyOnWrite();
      instance.clearMsgType();
      return this;
    }

    /**
     * @return The uid.
     */
    @java.lang.Override
    public long getUid() {
      return instance.getUid();
    }
    /**
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public Builder setUid(long value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }

    /**
     * @return The msgOrderId.
     */
    @java.lang.Override
    public java.lang.String getMsgOrderId() {
      return instance.getMsgOrderId();
    }
    /**
     * @return The bytes for msgOrderId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMsgOrderIdBytes() {
      return instance.getMsgOrderIdBytes();
    }
    /**
     * @param value The msgOrderId to set.
     * @return This builder for chaining.
     */
    public Builder setMsgOrderId(
        java.lang.String value) {
      copyOnWrite();
      instance.setMsgOrderId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMsgOrderId() {
      copyOnWrite();
      instance.clearMsgOrderId();
      return this;
    }
    /**
     * @param value The bytes for msgOrderId to set.
     * @return This builder for chaining.
     */
    public Builder setMsgOrderIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMsgOrderIdBytes(value);
      return this;
    }

    /**
     * @return The sceneId.
     */
    @java.lang.Override
    public java.lang.String getSceneId() {
      return instance.getSceneId();
    }
    /**
     * @return The bytes for sceneId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSceneIdBytes() {
      return instance.getSceneIdBytes();
    }
    /**
     * @param value The sceneId to set.
     * @return This builder for chaining.
     */
    public Builder setSceneId(
        java.lang.String value) {
      copyOnWrite();
      instance.setSceneId(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSceneId() {
      copyOnWrite();
      instance.clearSceneId();
      return this;
    }
    /**
     * @param value The bytes for sceneId to set.
     * @return This builder for chaining.
     */
    public Builder setSceneIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSceneIdBytes(value);
      return this;
    }

    /**
     * @return The isReceipt.
     */
    @java.lang.Override
    public boolean getIsReceipt() {
      return instance.getIsReceipt();
    }
    /**
     * @param value The isReceipt to set.
     * @return This builder for chaining.
     */
    public Builder setIsReceipt(boolean value) {
      copyOnWrite();
      instance.setIsReceipt(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearIsReceipt() {
      copyOnWrite();
      instance.clearIsReceipt();
      return this;
    }

    /**
     * @return The constSpeedType.
     */
    @java.lang.Override
    public int getConstSpeedType() {
      return instance.getConstSpeedType();
    }
    /**
     * @param value The constSpeedType to set.
     * @return This builder for chaining.
     */
    public Builder setConstSpeedType(int value) {
      copyOnWrite();
      instance.setConstSpeedType(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearConstSpeedType() {
      copyOnWrite();
      instance.clearConstSpeedType();
      return this;
    }

    /**
     * @return The priority.
     */
    @java.lang.Override
    public int getPriority() {
      return instance.getPriority();
    }
    /**
     * @param value The priority to set.
     * @return This builder for chaining.
     */
    public Builder setPriority(int value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearPriority() {
      copyOnWrite();
      instance.clearPriority();
      return this;
    }

    /**
     * @return The needReport.
     */
    @java.lang.Override
    public boolean getNeedReport() {
      return instance.getNeedReport();
    }
    /**
     * @param value The needReport to set.
     * @return This builder for chaining.
     */
    public Builder setNeedReport(boolean value) {
      copyOnWrite();
      instance.setNeedReport(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearNeedReport() {
      copyOnWrite();
      instance.clearNeedReport();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new mercury.protocol.Protocol$MsgInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new java.lang.Object[] {
            "msgSeq_",
            "msgId_",
            "msgData_",
            "msgType_",
            "uid_",
            "msgOrderId_",
            "sceneId_",
            "isReceipt_",
            "constSpeedType_",
            "priority_",
            "needReport_",
          };
          java.lang.String info =
              "\u0000\u000b\u0000\u0000\u0001\f\u000b\u0000\u0000\u0000\u0001\u0003\u0002\u000b" +
              "\u0003\n\u0005\u000b\u0006\u0003\u0007\u0208\b\u0208\t\u0007\n\u0004\u000b\u000b\f" +
              "\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<mercury.protocol.Protocol$MsgInfo> parser = PARSER;
        if (parser == null) {
          synchronized (mercury.protocol.Protocol$MsgInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<mercury.protocol.Protocol$MsgInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final mercury.protocol.Protocol$MsgInfo DEFAULT_INSTANCE;
  static {
    mercury.protocol.Protocol$MsgInfo defaultInstance = new mercury.protocol.Protocol$MsgInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      mercury.protocol.Protocol$MsgInfo.class, defaultInstance);
  }

  public static mercury.protocol.Protocol$MsgInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<mercury.protocol.Protocol$MsgInfo> PARSER;

  public static com.google.protobuf.Parser<mercury.protocol.Protocol$MsgInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
