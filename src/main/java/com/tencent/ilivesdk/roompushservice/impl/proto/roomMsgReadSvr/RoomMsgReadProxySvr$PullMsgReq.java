package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr;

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

public final class RoomMsgReadProxySvr$PullMsgReq
  extends GeneratedMessageLite<RoomMsgReadProxySvr$PullMsgReq, RoomMsgReadProxySvr$PullMsgReq.Builder>
  implements RoomMsgReadProxySvr$PullMsgReqOrBuilder
{
  public static final int ACKS_FIELD_NUMBER = 7;
  public static final int CHANNEL_ID_FIELD_NUMBER = 5;
  public static final int COOKIE_FIELD_NUMBER = 2;
  private static final RoomMsgReadProxySvr$PullMsgReq DEFAULT_INSTANCE = new RoomMsgReadProxySvr$PullMsgReq();
  public static final int EXT_FIELD_NUMBER = 3;
  public static final int MSG_REQ_RSP_NUM_FIELD_NUMBER = 4;
  private static volatile Parser<RoomMsgReadProxySvr$PullMsgReq> PARSER;
  public static final int PROGRAM_ID_FIELD_NUMBER = 6;
  public static final int PUSH_CNT_FIELD_NUMBER = 8;
  public static final int ROOM_ID_FIELD_NUMBER = 1;
  private Internal.ProtobufList<String> acks_ = emptyProtobufList();
  private String channelId_ = "";
  private ByteString cookie_ = ByteString.EMPTY;
  private RoomMsgReadProxySvr$ExtInfo ext_;
  private long msgReqRspNum_;
  private String programId_ = "";
  private int pushCnt_;
  private long roomId_;
  
  static
  {
    GeneratedMessageLite.registerDefaultInstance(RoomMsgReadProxySvr$PullMsgReq.class, DEFAULT_INSTANCE);
  }
  
  private RoomMsgReadProxySvr$PullMsgReq() {}
  
  private void addAcks(String ack)
  {
    if (ack != null)
    {
      ensureAcksIsMutable();
      acks_.add(ack);
      return;
    }
    throw new NullPointerException();
  }
  
  private void addAcksBytes(ByteString ackBytes)
  {
    if (ackBytes != null)
    {
      AbstractMessageLite.checkByteStringIsUtf8(ackBytes);
      ensureAcksIsMutable();
      acks_.add(ackBytes.toStringUtf8());
      return;
    }
    throw new NullPointerException();
  }
  
  private void addAllAcks(Iterable<String> values)
  {
    ensureAcksIsMutable();
    AbstractMessageLite.addAll(values, acks_);
  }
  
  private void clearAcks()
  {
    acks_ = GeneratedMessageLite.emptyProtobufList();
  }
  
  private void clearChannelId()
  {
    channelId_ = getDefaultInstance().getChannelId();
  }
  
  private void clearCookie()
  {
    cookie_ = getDefaultInstance().getCookie();
  }
  
  private void clearExt()
  {
    ext_ = null;
  }
  
  private void clearMsgReqRspNum()
  {
    msgReqRspNum_ = 0L;
  }
  
  private void clearProgramId()
  {
    programId_ = getDefaultInstance().getProgramId();
  }
  
  private void clearPushCnt()
  {
    pushCnt_ = 0;
  }
  
  private void clearRoomId()
  {
    roomId_ = 0L;
  }
  
  private void ensureAcksIsMutable()
  {
    if (!acks_.isModifiable()) {
      acks_ = GeneratedMessageLite.mutableCopy(acks_);
    }
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  private void mergeExt(RoomMsgReadProxySvr$ExtInfo ext)
  {
    if (ext == null) {
      throw new NullPointerException();
    }
    if ((ext_ != null) && (ext_ != RoomMsgReadProxySvr$ExtInfo.getDefaultInstance()))
    {
      ext_ = RoomMsgReadProxySvr$ExtInfo.newBuilder(ext_).mergeFrom(ext).buildPartial();
      return;
    }
    ext_ = ext;
  }
  
  public static Builder newBuilder()
  {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Builder newBuilder(RoomMsgReadProxySvr$PullMsgReq prototype)
  {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(CodedInputStream input)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(InputStream input)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$PullMsgReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Parser<RoomMsgReadProxySvr$PullMsgReq> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setAcks(int index, String ack)
  {
    if (ack != null)
    {
      ensureAcksIsMutable();
      acks_.set(index, ack);
      return;
    }
    throw new NullPointerException();
  }
  
  private void setChannelId(String channelId)
  {
    if (channelId != null)
    {
      channelId_ = channelId;
      return;
    }
    throw new NullPointerException();
  }
  
  private void setChannelIdBytes(ByteString channelIdBytes)
  {
    if (channelIdBytes != null)
    {
      AbstractMessageLite.checkByteStringIsUtf8(channelIdBytes);
      channelId_ = channelIdBytes.toStringUtf8();
      return;
    }
    throw new NullPointerException();
  }
  
  private void setCookie(ByteString cookie)
  {
    if (cookie != null)
    {
      cookie_ = cookie;
      return;
    }
    throw new NullPointerException();
  }
  
  private void setExt(RoomMsgReadProxySvr$ExtInfo ext)
  {
    if (ext != null)
    {
      ext_ = ext;
      return;
    }
    throw new NullPointerException();
  }
  
  private void setMsgReqRspNum(long msgReqRspNum)
  {
    msgReqRspNum_ = msgReqRspNum;
  }
  
  private void setProgramId(String programId)
  {
    if (programId != null)
    {
      programId_ = programId;
      return;
    }
    throw new NullPointerException();
  }
  
  private void setProgramIdBytes(ByteString programIdBytes)
  {
    if (programIdBytes != null)
    {
      AbstractMessageLite.checkByteStringIsUtf8(programIdBytes);
      programId_ = programIdBytes.toStringUtf8();
      return;
    }
    throw new NullPointerException();
  }
  
  private void setPushCnt(int pushCnt)
  {
    pushCnt_ = pushCnt;
  }
  
  private void setRoomId(long roomId)
  {
    roomId_ = roomId;
  }
  
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new RoomMsgReadProxySvr$PullMsgReq();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      Object[] objects = { "roomId_", "cookie_", "ext_", "msgReqRspNum_", "channelId_", "programId_", "acks_", "pushCnt_" };
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\u0001\0\u0001\u0003\u0002\n\u0003\t\u0004\u0003\u0005\u0208\u0006\u0208\u0007\u021a\b\u000b", objects);
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      Parser<RoomMsgReadProxySvr$PullMsgReq> parser = PARSER;
      if (parser == null)
      {
        synchronized (RoomMsgReadProxySvr$PullMsgReq.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RoomMsgReadProxySvr$PullMsgReq>(DEFAULT_INSTANCE);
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
  
  public String getAcks(int index)
  {
    return acks_.get(index);
  }
  
  public ByteString getAcksBytes(int index)
  {
    return ByteString.copyFromUtf8(acks_.get(index));
  }
  
  public int getAcksCount()
  {
    return acks_.size();
  }
  
  public List<String> getAcksList()
  {
    return acks_;
  }
  
  public String getChannelId()
  {
    return channelId_;
  }
  
  public ByteString getChannelIdBytes()
  {
    return ByteString.copyFromUtf8(channelId_);
  }
  
  public ByteString getCookie()
  {
    return cookie_;
  }
  
  public RoomMsgReadProxySvr$ExtInfo getExt()
  {
    if (ext_ == null) {
      return RoomMsgReadProxySvr$ExtInfo.getDefaultInstance();
    }
    return ext_;
  }
  
  public long getMsgReqRspNum()
  {
    return msgReqRspNum_;
  }
  
  public String getProgramId()
  {
    return programId_;
  }
  
  public ByteString getProgramIdBytes()
  {
    return ByteString.copyFromUtf8(programId_);
  }
  
  public int getPushCnt()
  {
    return pushCnt_;
  }
  
  public long getRoomId()
  {
    return roomId_;
  }
  
  public boolean hasExt()
  {
    return ext_ != null;
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<RoomMsgReadProxySvr$PullMsgReq, Builder>
    implements RoomMsgReadProxySvr$PullMsgReqOrBuilder
  {
    private Builder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public Builder addAcks(String ack)
    {
      copyOnWrite();
      instance.addAcks(ack);
      return this;
    }
    
    public Builder addAcksBytes(ByteString ackBytes)
    {
      copyOnWrite();
      instance.addAcksBytes(ackBytes);
      return this;
    }
    
    public Builder addAllAcks(Iterable<String> values)
    {
      copyOnWrite();
      instance.addAllAcks(values);
      return this;
    }
    
    public Builder clearAcks()
    {
      copyOnWrite();
      instance.clearAcks();
      return this;
    }
    
    public Builder clearChannelId()
    {
      copyOnWrite();
      instance.clearChannelId();
      return this;
    }
    
    public Builder clearCookie()
    {
      copyOnWrite();
      instance.clearCookie();
      return this;
    }
    
    public Builder clearExt()
    {
      copyOnWrite();
      instance.clearExt();
      return this;
    }
    
    public Builder clearMsgReqRspNum()
    {
      copyOnWrite();
      instance.clearMsgReqRspNum();
      return this;
    }
    
    public Builder clearProgramId()
    {
      copyOnWrite();
      instance.clearProgramId();
      return this;
    }
    
    public Builder clearPushCnt()
    {
      copyOnWrite();
      instance.clearPushCnt();
      return this;
    }
    
    public Builder clearRoomId()
    {
      copyOnWrite();
      instance.clearRoomId();
      return this;
    }
    
    public String getAcks(int index)
    {
      return instance.getAcks(index);
    }
    
    public ByteString getAcksBytes(int index)
    {
      return instance.getAcksBytes(index);
    }
    
    public int getAcksCount()
    {
      return instance.getAcksCount();
    }
    
    public List<String> getAcksList()
    {
      return Collections.unmodifiableList(instance.getAcksList());
    }
    
    public String getChannelId()
    {
      return instance.getChannelId();
    }
    
    public ByteString getChannelIdBytes()
    {
      return instance.getChannelIdBytes();
    }
    
    public ByteString getCookie()
    {
      return instance.getCookie();
    }
    
    public RoomMsgReadProxySvr$ExtInfo getExt()
    {
      return instance.getExt();
    }
    
    public long getMsgReqRspNum()
    {
      return instance.getMsgReqRspNum();
    }
    
    public String getProgramId()
    {
      return instance.getProgramId();
    }
    
    public ByteString getProgramIdBytes()
    {
      return instance.getProgramIdBytes();
    }
    
    public int getPushCnt()
    {
      return instance.getPushCnt();
    }
    
    public long getRoomId()
    {
      return instance.getRoomId();
    }
    
    public boolean hasExt()
    {
      return instance.hasExt();
    }
    
    public Builder mergeExt(RoomMsgReadProxySvr$ExtInfo ext)
    {
      copyOnWrite();
      instance.mergeExt(ext);
      return this;
    }
    
    public Builder setAcks(int index, String ack)
    {
      copyOnWrite();
      instance.setAcks(index, ack);
      return this;
    }
    
    public Builder setChannelId(String channelId)
    {
      copyOnWrite();
      instance.setChannelId(channelId);
      return this;
    }
    
    public Builder setChannelIdBytes(ByteString channelIdBytes)
    {
      copyOnWrite();
      instance.setChannelIdBytes(channelIdBytes);
      return this;
    }
    
    public Builder setCookie(ByteString cookie)
    {
      copyOnWrite();
      instance.setCookie(cookie);
      return this;
    }
    
    public Builder setExt(RoomMsgReadProxySvr$ExtInfo.Builder builder)
    {
      copyOnWrite();
      instance.setExt(builder.build());
      return this;
    }
    
    public Builder setExt(RoomMsgReadProxySvr$ExtInfo ext)
    {
      copyOnWrite();
      instance.setExt(ext);
      return this;
    }
    
    public Builder setMsgReqRspNum(long msgReqRspNum)
    {
      copyOnWrite();
      instance.setMsgReqRspNum(msgReqRspNum);
      return this;
    }
    
    public Builder setProgramId(String programId)
    {
      copyOnWrite();
      instance.setProgramId(programId);
      return this;
    }
    
    public Builder setProgramIdBytes(ByteString programIdBytes)
    {
      copyOnWrite();
      instance.setProgramIdBytes(programIdBytes);
      return this;
    }
    
    public Builder setPushCnt(int pushCnt)
    {
      copyOnWrite();
      instance.setPushCnt(pushCnt);
      return this;
    }
    
    public Builder setRoomId(long roomId)
    {
      copyOnWrite();
      instance.setRoomId(roomId);
      return this;
    }
  }
}
