package com.tencent.trpcprotocol.ilive.iliveStreamControl;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class IliveStreamControl$GetLiveStreamsRsp extends GeneratedMessageLite<IliveStreamControl$GetLiveStreamsRsp, IliveStreamControl$GetLiveStreamsRsp.Builder> implements IliveStreamControl$GetLiveStreamsRspOrBuilder {
  private IliveStreamControl$GetLiveStreamsRsp() {}
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  /**
   * <code>int32 code = 1;</code>
   * @return The code.
   */
  @Override
  public int getCode() {
    return code_;
  }
  /**
   * <code>int32 code = 1;</code>
   * @param value The code to set.
   */
  private void setCode(int value) {
    
    code_ = value;
  }
  /**
   * <code>int32 code = 1;</code>
   */
  private void clearCode() {
    
    code_ = 0;
  }

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_ = "";
  /**
   * <code>string message = 2;</code>
   * @return The message.
   */
  @Override
  public String getMessage() {
    return message_;
  }
  /**
   * <code>string message = 2;</code>
   * @return The bytes for message.
   */
  @Override
  public com.google.protobuf.ByteString
      getMessageBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(message_);
  }
  /**
   * <code>string message = 2;</code>
   * @param value The message to set.
   */
  private void setMessage(
      String value) {
    value.getClass();
  
    message_ = value;
  }
  /**
   * <code>string message = 2;</code>
   */
  private void clearMessage() {
    
    message_ = getDefaultInstance().getMessage();
  }
  /**
   * <code>string message = 2;</code>
   * @param value The bytes for message to set.
   */
  private void setMessageBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    message_ = value.toStringUtf8();
    
  }

  public static final int STREAMS_FIELD_NUMBER = 3;
  private Internal.ProtobufList<IliveStreamControl$Stream> streams_ = emptyProtobufList();
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  @Override
  public List<IliveStreamControl$Stream> getStreamsList() {
    return streams_;
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  public List<? extends IliveStreamControl$StreamOrBuilder> 
      getStreamsOrBuilderList() {
    return streams_;
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  @Override
  public int getStreamsCount() {
    return streams_.size();
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  @Override
  public IliveStreamControl$Stream getStreams(int index) {
    return streams_.get(index);
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  public IliveStreamControl$StreamOrBuilder getStreamsOrBuilder(
      int index) {
    return streams_.get(index);
  }
  private void ensureStreamsIsMutable() {
    Internal.ProtobufList<IliveStreamControl$Stream> tmp = streams_;
    if (!tmp.isModifiable()) {
      streams_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  private void setStreams(
      int index, IliveStreamControl$Stream value) {
    value.getClass();
  ensureStreamsIsMutable();
    streams_.set(index, value);
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  private void addStreams(IliveStreamControl$Stream value) {
    value.getClass();
  ensureStreamsIsMutable();
    streams_.add(value);
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  private void addStreams(
      int index, IliveStreamControl$Stream value) {
    value.getClass();
  ensureStreamsIsMutable();
    streams_.add(index, value);
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  private void addAllStreams(
      Iterable<? extends IliveStreamControl$Stream> values) {
    ensureStreamsIsMutable();
    AbstractMessageLite.addAll(
        values, streams_);
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  private void clearStreams() {
    streams_ = emptyProtobufList();
  }
  /**
   * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
   */
  private void removeStreams(int index) {
    ensureStreamsIsMutable();
    streams_.remove(index);
  }

  public static final int SWITCH_FIELD_NUMBER = 4;
  private int switch_;
  /**
   * <code>int32 switch = 4;</code>
   * @return The switch.
   */
  @Override
  public int getSwitch() {
    return switch_;
  }
  /**
   * <code>int32 switch = 4;</code>
   * @param value The switch to set.
   */
  private void setSwitch(int value) {
    
    switch_ = value;
  }
  /**
   * <code>int32 switch = 4;</code>
   */
  private void clearSwitch() {
    
    switch_ = 0;
  }

  public static final int LEVEL_LIST_FIELD_NUMBER = 5;
  private Internal.IntList levelList_ = emptyIntList();
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @return A list containing the levelList.
   */
  @Override
  public List<Integer>
      getLevelListList() {
    return levelList_;
  }
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @return The count of levelList.
   */
  @Override
  public int getLevelListCount() {
    return levelList_.size();
  }
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @param index The index of the element to return.
   * @return The levelList at the given index.
   */
  @Override
  public int getLevelList(int index) {
    return levelList_.getInt(index);
  }
  private int levelListMemoizedSerializedSize = -1;
  private void ensureLevelListIsMutable() {
    Internal.IntList tmp = levelList_;
    if (!tmp.isModifiable()) {
      levelList_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @param index The index to set the value at.
   * @param value The levelList to set.
   */
  private void setLevelList(
      int index, int value) {
    ensureLevelListIsMutable();
    levelList_.setInt(index, value);
  }
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @param value The levelList to add.
   */
  private void addLevelList(int value) {
    ensureLevelListIsMutable();
    levelList_.addInt(value);
  }
  /**
   * <code>repeated int32 level_list = 5;</code>
   * @param values The levelList to add.
   */
  private void addAllLevelList(
      Iterable<? extends Integer> values) {
    ensureLevelListIsMutable();
    AbstractMessageLite.addAll(
        values, levelList_);
  }
  /**
   * <code>repeated int32 level_list = 5;</code>
   */
  private void clearLevelList() {
    levelList_ = emptyIntList();
  }

  public static final int LIVE_STAT_FIELD_NUMBER = 7;
  private int liveStat_;
  /**
   * <code>int32 liveStat = 7;</code>
   * @return The liveStat.
   */
  @Override
  public int getLiveStat() {
    return liveStat_;
  }
  /**
   * <code>int32 liveStat = 7;</code>
   * @param value The liveStat to set.
   */
  private void setLiveStat(int value) {
    
    liveStat_ = value;
  }
  /**
   * <code>int32 liveStat = 7;</code>
   */
  private void clearLiveStat() {
    
    liveStat_ = 0;
  }

  public static final int SUG_LEVEL_FIELD_NUMBER = 8;
  private int sugLevel_;
  /**
   * <code>int32 sugLevel = 8;</code>
   * @return The sugLevel.
   */
  @Override
  public int getSugLevel() {
    return sugLevel_;
  }
  /**
   * <code>int32 sugLevel = 8;</code>
   * @param value The sugLevel to set.
   */
  private void setSugLevel(int value) {
    
    sugLevel_ = value;
  }
  /**
   * <code>int32 sugLevel = 8;</code>
   */
  private void clearSugLevel() {
    
    sugLevel_ = 0;
  }

  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static IliveStreamControl$GetLiveStreamsRsp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(IliveStreamControl$GetLiveStreamsRsp prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        IliveStreamControl$GetLiveStreamsRsp, Builder> implements
      IliveStreamControl$GetLiveStreamsRspOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 code = 1;</code>
     * @return The code.
     */
    @Override
    public int getCode() {
      return instance.getCode();
    }
    /**
     * <code>int32 code = 1;</code>
     * @param value The code to set.
     * @return This builder for chaining.
     */
    public Builder setCode(int value) {
      copyOnWrite();
      instance.setCode(value);
      return this;
    }
    /**
     * <code>int32 code = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearCode() {
      copyOnWrite();
      instance.clearCode();
      return this;
    }

    /**
     * <code>string message = 2;</code>
     * @return The message.
     */
    @Override
    public String getMessage() {
      return instance.getMessage();
    }
    /**
     * <code>string message = 2;</code>
     * @return The bytes for message.
     */
    @Override
    public com.google.protobuf.ByteString
        getMessageBytes() {
      return instance.getMessageBytes();
    }
    /**
     * <code>string message = 2;</code>
     * @param value The message to set.
     * @return This builder for chaining.
     */
    public Builder setMessage(
        String value) {
      copyOnWrite();
      instance.setMessage(value);
      return this;
    }
    /**
     * <code>string message = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMessage() {
      copyOnWrite();
      instance.clearMessage();
      return this;
    }
    /**
     * <code>string message = 2;</code>
     * @param value The bytes for message to set.
     * @return This builder for chaining.
     */
    public Builder setMessageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMessageBytes(value);
      return this;
    }

    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    @Override
    public List<IliveStreamControl$Stream> getStreamsList() {
      return Collections.unmodifiableList(
          instance.getStreamsList());
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    @Override
    public int getStreamsCount() {
      return instance.getStreamsCount();
    }/**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    @Override
    public IliveStreamControl$Stream getStreams(int index) {
      return instance.getStreams(index);
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder setStreams(
        int index, IliveStreamControl$Stream value) {
      copyOnWrite();
      instance.setStreams(index, value);
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder setStreams(
        int index, IliveStreamControl$Stream.Builder builderForValue) {
      copyOnWrite();
      instance.setStreams(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder addStreams(IliveStreamControl$Stream value) {
      copyOnWrite();
      instance.addStreams(value);
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder addStreams(
        int index, IliveStreamControl$Stream value) {
      copyOnWrite();
      instance.addStreams(index, value);
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder addStreams(
        IliveStreamControl$Stream.Builder builderForValue) {
      copyOnWrite();
      instance.addStreams(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder addStreams(
        int index, IliveStreamControl$Stream.Builder builderForValue) {
      copyOnWrite();
      instance.addStreams(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder addAllStreams(
        Iterable<? extends IliveStreamControl$Stream> values) {
      copyOnWrite();
      instance.addAllStreams(values);
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder clearStreams() {
      copyOnWrite();
      instance.clearStreams();
      return this;
    }
    /**
     * <code>repeated .trpc.ilive.iliveStreamControl.Stream streams = 3;</code>
     */
    public Builder removeStreams(int index) {
      copyOnWrite();
      instance.removeStreams(index);
      return this;
    }

    /**
     * <code>int32 switch = 4;</code>
     * @return The switch.
     */
    @Override
    public int getSwitch() {
      return instance.getSwitch();
    }
    /**
     * <code>int32 switch = 4;</code>
     * @param value The switch to set.
     * @return This builder for chaining.
     */
    public Builder setSwitch(int value) {
      copyOnWrite();
      instance.setSwitch(value);
      return this;
    }
    /**
     * <code>int32 switch = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearSwitch() {
      copyOnWrite();
      instance.clearSwitch();
      return this;
    }

    /**
     * <code>repeated int32 level_list = 5;</code>
     * @return A list containing the levelList.
     */
    @Override
    public List<Integer>
        getLevelListList() {
      return Collections.unmodifiableList(
          instance.getLevelListList());
    }
    /**
     * <code>repeated int32 level_list = 5;</code>
     * @return The count of levelList.
     */
    @Override
    public int getLevelListCount() {
      return instance.getLevelListCount();
    }
    /**
     * <code>repeated int32 level_list = 5;</code>
     * @param index The index of the element to return.
     * @return The levelList at the given index.
     */
    @Override
    public int getLevelList(int index) {
      return instance.getLevelList(index);
    }
    /**
     * <code>repeated int32 level_list = 5;</code>
     * @param index The index to set the value at.
     * @param value The levelList to set.
     * @return This builder for chaining.
     */
    public Builder setLevelList(
        int index, int value) {
      copyOnWrite();
      instance.setLevelList(index, value);
      return this;
    }
    /**
     * <code>repeated int32 level_list = 5;</code>
     * @param value The levelList to add.
     * @return This builder for chaining.
     */
    public Builder addLevelList(int value) {
      copyOnWrite();
      instance.addLevelList(value);
      return this;
    }
    /**
     * <code>repeated int32 level_list = 5;</code>
     * @param values The levelList to add.
     * @return This builder for chaining.
     */
    public Builder addAllLevelList(
        Iterable<? extends Integer> values) {
      copyOnWrite();
      instance.addAllLevelList(values);
      return this;
    }
    /**
     * <code>repeated int32 level_list = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearLevelList() {
      copyOnWrite();
      instance.clearLevelList();
      return this;
    }

    /**
     * <code>int32 liveStat = 7;</code>
     * @return The liveStat.
     */
    @Override
    public int getLiveStat() {
      return instance.getLiveStat();
    }
    /**
     * <code>int32 liveStat = 7;</code>
     * @param value The liveStat to set.
     * @return This builder for chaining.
     */
    public Builder setLiveStat(int value) {
      copyOnWrite();
      instance.setLiveStat(value);
      return this;
    }
    /**
     * <code>int32 liveStat = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearLiveStat() {
      copyOnWrite();
      instance.clearLiveStat();
      return this;
    }

    /**
     * <code>int32 sugLevel = 8;</code>
     * @return The sugLevel.
     */
    @Override
    public int getSugLevel() {
      return instance.getSugLevel();
    }
    /**
     * <code>int32 sugLevel = 8;</code>
     * @param value The sugLevel to set.
     * @return This builder for chaining.
     */
    public Builder setSugLevel(int value) {
      copyOnWrite();
      instance.setSugLevel(value);
      return this;
    }
    /**
     * <code>int32 sugLevel = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearSugLevel() {
      copyOnWrite();
      instance.clearSugLevel();
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new IliveStreamControl$GetLiveStreamsRsp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "code_",
            "message_",
            "streams_",
            IliveStreamControl$Stream.class,
            "switch_",
            "levelList_",
            "liveStat_",
            "sugLevel_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\b\u0007\u0000\u0002\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u001b\u0004\u0004\u0005\'\u0007\u0004\b\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<IliveStreamControl$GetLiveStreamsRsp> parser = PARSER;
        if (parser == null) {
          synchronized (IliveStreamControl$GetLiveStreamsRsp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<IliveStreamControl$GetLiveStreamsRsp>(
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


  private static final IliveStreamControl$GetLiveStreamsRsp DEFAULT_INSTANCE;
  static {
    IliveStreamControl$GetLiveStreamsRsp defaultInstance = new IliveStreamControl$GetLiveStreamsRsp();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      IliveStreamControl$GetLiveStreamsRsp.class, defaultInstance);
  }

  public static IliveStreamControl$GetLiveStreamsRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<IliveStreamControl$GetLiveStreamsRsp> PARSER;

  public static com.google.protobuf.Parser<IliveStreamControl$GetLiveStreamsRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
