package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfo;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class RoomMsgReadProxySvr$PullMsgRsp
  extends GeneratedMessageLite<RoomMsgReadProxySvr$PullMsgRsp, RoomMsgReadProxySvr$PullMsgRsp.Builder>
  implements RoomMsgReadProxySvr$PullMsgRspOrBuilder
{
  public static final int CONST_SPEED_MSG_INFO_FIELD_NUMBER = 2;
  public static final int COOKIE_FIELD_NUMBER = 5;
  private static final RoomMsgReadProxySvr$PullMsgRsp DEFAULT_INSTANCE = new RoomMsgReadProxySvr$PullMsgRsp();
  public static final int MSG_REQ_RSP_NUM_FIELD_NUMBER = 7;
  public static final int NONCONST_SPEED_MSG_INFO_FIELD_NUMBER = 3;
  private static volatile Parser<RoomMsgReadProxySvr$PullMsgRsp> PARSER;
  public static final int PULL_INTERVAL_FIELD_NUMBER = 4;
  public static final int REQUEST_NUM_FIELD_NUMBER = 6;
  public static final int ROOM_ID_FIELD_NUMBER = 1;
  private Internal.ProtobufList<RoomMsg$MsgInfo> constSpeedMsgInfo_ = emptyProtobufList();
  private ByteString cookie_ = ByteString.EMPTY;
  private long msgReqRspNum_;
  private Internal.ProtobufList<RoomMsg$MsgInfo> nonconstSpeedMsgInfo_ = emptyProtobufList();
  private int pullInterval_;
  private long requestNum_;
  private long roomId_;
  
  static
  {
    GeneratedMessageLite.registerDefaultInstance(RoomMsgReadProxySvr$PullMsgRsp.class, DEFAULT_INSTANCE);
  }
  
  private RoomMsgReadProxySvr$PullMsgRsp() {}
  
  private void addAllConstSpeedMsgInfo(Iterable<? extends RoomMsg$MsgInfo> values)
  {
    ensureConstSpeedMsgInfoIsMutable();
    AbstractMessageLite.addAll(values, constSpeedMsgInfo_);
  }
  
  private void addAllNonconstSpeedMsgInfo(Iterable<? extends RoomMsg$MsgInfo> values)
  {
    ensureNonconstSpeedMsgInfoIsMutable();
    AbstractMessageLite.addAll(values, nonconstSpeedMsgInfo_);
  }
  
  private void addConstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
  {
    if (msgInfo != null)
    {
      ensureConstSpeedMsgInfoIsMutable();
      constSpeedMsgInfo_.add(index, msgInfo);
      return;
    }
    throw new NullPointerException();
  }
  
  private void addConstSpeedMsgInfo(RoomMsg$MsgInfo msgInfo)
  {
    if (msgInfo != null)
    {
      ensureConstSpeedMsgInfoIsMutable();
      constSpeedMsgInfo_.add(msgInfo);
      return;
    }
    throw new NullPointerException();
  }
  
  private void addNonconstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
  {
    if (msgInfo != null)
    {
      ensureNonconstSpeedMsgInfoIsMutable();
      nonconstSpeedMsgInfo_.add(index, msgInfo);
      return;
    }
    throw new NullPointerException();
  }
  
  private void addNonconstSpeedMsgInfo(RoomMsg$MsgInfo msgInfo)
  {
    if (msgInfo != null)
    {
      ensureNonconstSpeedMsgInfoIsMutable();
      nonconstSpeedMsgInfo_.add(msgInfo);
      return;
    }
    throw new NullPointerException();
  }
  
  private void clearConstSpeedMsgInfo()
  {
    constSpeedMsgInfo_ = GeneratedMessageLite.emptyProtobufList();
  }
  
  private void clearCookie()
  {
    cookie_ = getDefaultInstance().getCookie();
  }
  
  private void clearMsgReqRspNum()
  {
    msgReqRspNum_ = 0L;
  }
  
  private void clearNonconstSpeedMsgInfo()
  {
    nonconstSpeedMsgInfo_ = GeneratedMessageLite.emptyProtobufList();
  }
  
  private void clearPullInterval()
  {
    pullInterval_ = 0;
  }
  
  private void clearRequestNum()
  {
    requestNum_ = 0L;
  }
  
  private void clearRoomId()
  {
    roomId_ = 0L;
  }
  
  private void ensureConstSpeedMsgInfoIsMutable()
  {
    if (!constSpeedMsgInfo_.isModifiable()) {
      constSpeedMsgInfo_ = GeneratedMessageLite.mutableCopy(constSpeedMsgInfo_);
    }
  }
  
  private void ensureNonconstSpeedMsgInfoIsMutable()
  {
    if (!nonconstSpeedMsgInfo_.isModifiable()) {
      nonconstSpeedMsgInfo_ = GeneratedMessageLite.mutableCopy(nonconstSpeedMsgInfo_);
    }
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static Builder newBuilder()
  {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Builder newBuilder(RoomMsgReadProxySvr$PullMsgRsp prototype)
  {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(CodedInputStream input)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(InputStream input)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$PullMsgRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Parser<RoomMsgReadProxySvr$PullMsgRsp> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void removeConstSpeedMsgInfo(int index)
  {
    ensureConstSpeedMsgInfoIsMutable();
    constSpeedMsgInfo_.remove(index);
  }
  
  private void removeNonconstSpeedMsgInfo(int index)
  {
    ensureNonconstSpeedMsgInfoIsMutable();
    nonconstSpeedMsgInfo_.remove(index);
  }
  
  private void setConstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
  {
    if (msgInfo != null)
    {
      ensureConstSpeedMsgInfoIsMutable();
      constSpeedMsgInfo_.set(index, msgInfo);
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
  
  private void setMsgReqRspNum(long msgReqRspNum)
  {
    msgReqRspNum_ = msgReqRspNum;
  }
  
  private void setNonconstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
  {
    if (msgInfo != null)
    {
      ensureNonconstSpeedMsgInfoIsMutable();
      nonconstSpeedMsgInfo_.set(index, msgInfo);
      return;
    }
    throw new NullPointerException();
  }
  
  private void setPullInterval(int pullInterval)
  {
    pullInterval_ = pullInterval;
  }
  
  private void setRequestNum(long requestNum)
  {
    requestNum_ = requestNum;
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
      return new RoomMsgReadProxySvr$PullMsgRsp();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      Object[] objects = { "roomId_", "constSpeedMsgInfo_", RoomMsg$MsgInfo.class, "nonconstSpeedMsgInfo_", RoomMsg$MsgInfo.class, "pullInterval_", "cookie_", "requestNum_", "msgReqRspNum_" };
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\u0002\0\u0001\u0003\u0002\u001b\u0003\u001b\u0004\u000b\u0005\n\u0006\u0003\u0007\u0003", objects);
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      Parser<RoomMsgReadProxySvr$PullMsgRsp> parser = PARSER;
      if (parser == null)
      {
        synchronized (RoomMsgReadProxySvr$PullMsgRsp.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RoomMsgReadProxySvr$PullMsgRsp>(DEFAULT_INSTANCE);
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
  
  public RoomMsg$MsgInfo getConstSpeedMsgInfo(int index)
  {
    return constSpeedMsgInfo_.get(index);
  }
  
  public int getConstSpeedMsgInfoCount()
  {
    return constSpeedMsgInfo_.size();
  }
  
  public List<RoomMsg$MsgInfo> getConstSpeedMsgInfoList()
  {
    return constSpeedMsgInfo_;
  }
  
  public RoomMsg$MsgInfoOrBuilder getConstSpeedMsgInfoOrBuilder(int index)
  {
    return (RoomMsg$MsgInfoOrBuilder)constSpeedMsgInfo_.get(index);
  }
  
  public List<? extends RoomMsg$MsgInfoOrBuilder> getConstSpeedMsgInfoOrBuilderList()
  {
    return constSpeedMsgInfo_;
  }
  
  public ByteString getCookie()
  {
    return cookie_;
  }
  
  public long getMsgReqRspNum()
  {
    return msgReqRspNum_;
  }
  
  public RoomMsg$MsgInfo getNonconstSpeedMsgInfo(int index)
  {
    return nonconstSpeedMsgInfo_.get(index);
  }
  
  public int getNonconstSpeedMsgInfoCount()
  {
    return nonconstSpeedMsgInfo_.size();
  }
  
  public List<RoomMsg$MsgInfo> getNonconstSpeedMsgInfoList()
  {
    return nonconstSpeedMsgInfo_;
  }
  
  public RoomMsg$MsgInfoOrBuilder getNonconstSpeedMsgInfoOrBuilder(int index)
  {
    return (RoomMsg$MsgInfoOrBuilder)nonconstSpeedMsgInfo_.get(index);
  }
  
  public List<? extends RoomMsg$MsgInfoOrBuilder> getNonconstSpeedMsgInfoOrBuilderList()
  {
    return nonconstSpeedMsgInfo_;
  }
  
  public int getPullInterval()
  {
    return pullInterval_;
  }
  
  public long getRequestNum()
  {
    return requestNum_;
  }
  
  public long getRoomId()
  {
    return roomId_;
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<RoomMsgReadProxySvr$PullMsgRsp, Builder>
    implements RoomMsgReadProxySvr$PullMsgRspOrBuilder
  {
    private Builder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public Builder addAllConstSpeedMsgInfo(Iterable<? extends RoomMsg$MsgInfo> values)
    {
      copyOnWrite();
      instance.addAllConstSpeedMsgInfo(values);
      return this;
    }
    
    public Builder addAllNonconstSpeedMsgInfo(Iterable<? extends RoomMsg$MsgInfo> values)
    {
      copyOnWrite();
      instance.addAllNonconstSpeedMsgInfo(values);
      return this;
    }
    
    public Builder addConstSpeedMsgInfo(int index, RoomMsg$MsgInfo.Builder builder)
    {
      copyOnWrite();
      instance.addConstSpeedMsgInfo(index, builder.build());
      return this;
    }
    
    public Builder addConstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
    {
      copyOnWrite();
      instance.addConstSpeedMsgInfo(index, msgInfo);
      return this;
    }
    
    public Builder addConstSpeedMsgInfo(RoomMsg$MsgInfo.Builder builder)
    {
      copyOnWrite();
      instance.addConstSpeedMsgInfo(builder.build());
      return this;
    }
    
    public Builder addConstSpeedMsgInfo(RoomMsg$MsgInfo msgInfo)
    {
      copyOnWrite();
      instance.addConstSpeedMsgInfo(msgInfo);
      return this;
    }
    
    public Builder addNonconstSpeedMsgInfo(int index, RoomMsg$MsgInfo.Builder builder)
    {
      copyOnWrite();
      instance.addNonconstSpeedMsgInfo(index, builder.build());
      return this;
    }
    
    public Builder addNonconstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
    {
      copyOnWrite();
      instance.addNonconstSpeedMsgInfo(index, msgInfo);
      return this;
    }
    
    public Builder addNonconstSpeedMsgInfo(RoomMsg$MsgInfo.Builder builder)
    {
      copyOnWrite();
      instance.addNonconstSpeedMsgInfo(builder.build());
      return this;
    }
    
    public Builder addNonconstSpeedMsgInfo(RoomMsg$MsgInfo msgInfo)
    {
      copyOnWrite();
      instance.addNonconstSpeedMsgInfo(msgInfo);
      return this;
    }
    
    public Builder clearConstSpeedMsgInfo()
    {
      copyOnWrite();
      instance.clearConstSpeedMsgInfo();
      return this;
    }
    
    public Builder clearCookie()
    {
      copyOnWrite();
      instance.clearCookie();
      return this;
    }
    
    public Builder clearMsgReqRspNum()
    {
      copyOnWrite();
      instance.clearMsgReqRspNum();
      return this;
    }
    
    public Builder clearNonconstSpeedMsgInfo()
    {
      copyOnWrite();
      instance.clearNonconstSpeedMsgInfo();
      return this;
    }
    
    public Builder clearPullInterval()
    {
      copyOnWrite();
      instance.clearPullInterval();
      return this;
    }
    
    public Builder clearRequestNum()
    {
      copyOnWrite();
      instance.clearRequestNum();
      return this;
    }
    
    public Builder clearRoomId()
    {
      copyOnWrite();
      instance.clearRoomId();
      return this;
    }
    
    public RoomMsg$MsgInfo getConstSpeedMsgInfo(int index)
    {
      return instance.getConstSpeedMsgInfo(index);
    }
    
    public int getConstSpeedMsgInfoCount()
    {
      return instance.getConstSpeedMsgInfoCount();
    }
    
    public List<RoomMsg$MsgInfo> getConstSpeedMsgInfoList()
    {
      return Collections.unmodifiableList(instance.getConstSpeedMsgInfoList());
    }
    
    public ByteString getCookie()
    {
      return instance.getCookie();
    }
    
    public long getMsgReqRspNum()
    {
      return instance.getMsgReqRspNum();
    }
    
    public RoomMsg$MsgInfo getNonconstSpeedMsgInfo(int index)
    {
      return instance.getNonconstSpeedMsgInfo(index);
    }
    
    public int getNonconstSpeedMsgInfoCount()
    {
      return instance.getNonconstSpeedMsgInfoCount();
    }
    
    public List<RoomMsg$MsgInfo> getNonconstSpeedMsgInfoList()
    {
      return Collections.unmodifiableList(instance.getNonconstSpeedMsgInfoList());
    }
    
    public int getPullInterval()
    {
      return instance.getPullInterval();
    }
    
    public long getRequestNum()
    {
      return instance.getRequestNum();
    }
    
    public long getRoomId()
    {
      return instance.getRoomId();
    }
    
    public Builder removeConstSpeedMsgInfo(int index)
    {
      copyOnWrite();
      instance.removeConstSpeedMsgInfo(index);
      return this;
    }
    
    public Builder removeNonconstSpeedMsgInfo(int index)
    {
      copyOnWrite();
      instance.removeNonconstSpeedMsgInfo(index);
      return this;
    }
    
    public Builder setConstSpeedMsgInfo(int index, RoomMsg$MsgInfo.Builder builder)
    {
      copyOnWrite();
      instance.setConstSpeedMsgInfo(index, builder.build());
      return this;
    }
    
    public Builder setConstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
    {
      copyOnWrite();
      instance.setConstSpeedMsgInfo(index, msgInfo);
      return this;
    }
    
    public Builder setCookie(ByteString cookie)
    {
      copyOnWrite();
      instance.setCookie(cookie);
      return this;
    }
    
    public Builder setMsgReqRspNum(long msgReqRspNum)
    {
      copyOnWrite();
      instance.setMsgReqRspNum(msgReqRspNum);
      return this;
    }
    
    public Builder setNonconstSpeedMsgInfo(int index, RoomMsg$MsgInfo.Builder builder)
    {
      copyOnWrite();
      instance.setNonconstSpeedMsgInfo(index, builder.build());
      return this;
    }
    
    public Builder setNonconstSpeedMsgInfo(int index, RoomMsg$MsgInfo msgInfo)
    {
      copyOnWrite();
      instance.setNonconstSpeedMsgInfo(index, msgInfo);
      return this;
    }
    
    public Builder setPullInterval(int pullInterval)
    {
      copyOnWrite();
      instance.setPullInterval(pullInterval);
      return this;
    }
    
    public Builder setRequestNum(long requestNum)
    {
      copyOnWrite();
      instance.setRequestNum(requestNum);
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
