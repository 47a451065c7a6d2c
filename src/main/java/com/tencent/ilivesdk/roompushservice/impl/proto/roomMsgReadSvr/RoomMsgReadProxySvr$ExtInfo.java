package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class RoomMsgReadProxySvr$ExtInfo
  extends GeneratedMessageLite<RoomMsgReadProxySvr$ExtInfo, RoomMsgReadProxySvr$ExtInfo.Builder>
  implements RoomMsgReadProxySvr$ExtInfoOrBuilder
{
  private static final RoomMsgReadProxySvr$ExtInfo DEFAULT_INSTANCE = new RoomMsgReadProxySvr$ExtInfo();
  public static final int ONLY_HEART_BEAT_FIELD_NUMBER = 2;
  private static volatile Parser<RoomMsgReadProxySvr$ExtInfo> PARSER;
  public static final int TRANS_INFO_FIELD_NUMBER = 1;
  private int onlyHeartBeat_;
  private MapFieldLite<String, ByteString> transInfo_ = MapFieldLite.emptyMapField();
  
  static
  {
    GeneratedMessageLite.registerDefaultInstance(RoomMsgReadProxySvr$ExtInfo.class, DEFAULT_INSTANCE);
  }
  
  private RoomMsgReadProxySvr$ExtInfo() {}
  
  private void clearOnlyHeartBeat()
  {
    onlyHeartBeat_ = 0;
  }
  
  public static RoomMsgReadProxySvr$ExtInfo getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  private Map<String, ByteString> getMutableTransInfoMap()
  {
    return internalGetMutableTransInfo();
  }
  
  private MapFieldLite<String, ByteString> internalGetMutableTransInfo()
  {
    if (!transInfo_.isMutable()) {
      transInfo_ = transInfo_.mutableCopy();
    }
    return transInfo_;
  }
  
  private MapFieldLite<String, ByteString> internalGetTransInfo()
  {
    return transInfo_;
  }
  
  public static Builder newBuilder()
  {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Builder newBuilder(RoomMsgReadProxySvr$ExtInfo prototype)
  {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(InputStream input)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static RoomMsgReadProxySvr$ExtInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Parser<RoomMsgReadProxySvr$ExtInfo> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setOnlyHeartBeat(int onlyHeartBeat)
  {
    onlyHeartBeat_ = onlyHeartBeat;
  }
  
  public boolean containsTransInfo(String key)
  {
    if (key != null) {
      return internalGetTransInfo().containsKey(key);
    }
    throw new NullPointerException();
  }
  
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new RoomMsgReadProxySvr$ExtInfo();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      Object[] objects = { "transInfo_", TransInfoDefaultEntryHolder.defaultEntry, "onlyHeartBeat_" };
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\u0001\0\0\u00012\u0002\u000b", objects);
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      Parser<RoomMsgReadProxySvr$ExtInfo> parser = PARSER;
      if (parser == null)
      {
        synchronized (RoomMsgReadProxySvr$ExtInfo.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RoomMsgReadProxySvr$ExtInfo>(DEFAULT_INSTANCE);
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
  
  public int getOnlyHeartBeat()
  {
    return onlyHeartBeat_;
  }
  
  @Deprecated
  public Map<String, ByteString> getTransInfo()
  {
    return getTransInfoMap();
  }
  
  public int getTransInfoCount()
  {
    return internalGetTransInfo().size();
  }
  
  public Map<String, ByteString> getTransInfoMap()
  {
    return Collections.unmodifiableMap(internalGetTransInfo());
  }
  
  public ByteString getTransInfoOrDefault(String key, ByteString defaultValue)
  {
    if (key != null)
    {
      Map<String, ByteString> map = internalGetTransInfo();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    throw new NullPointerException();
  }
  
  public ByteString getTransInfoOrThrow(String key)
  {
    if (key != null)
    {
      Map<String, ByteString> map = internalGetTransInfo();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    throw new NullPointerException();
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<RoomMsgReadProxySvr$ExtInfo, Builder>
    implements RoomMsgReadProxySvr$ExtInfoOrBuilder
  {
    private Builder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public Builder clearOnlyHeartBeat()
    {
      copyOnWrite();
      instance.clearOnlyHeartBeat();
      return this;
    }
    
    public Builder clearTransInfo()
    {
      copyOnWrite();
      instance.getMutableTransInfoMap().clear();
      return this;
    }
    
    public boolean containsTransInfo(String key)
    {
      if (key != null) {
        return instance.getTransInfoMap().containsKey(key);
      }
      throw new NullPointerException();
    }
    
    public int getOnlyHeartBeat()
    {
      return instance.getOnlyHeartBeat();
    }
    
    @Deprecated
    public Map<String, ByteString> getTransInfo()
    {
      return getTransInfoMap();
    }
    
    public int getTransInfoCount()
    {
      return instance.getTransInfoMap().size();
    }
    
    public Map<String, ByteString> getTransInfoMap()
    {
      return Collections.unmodifiableMap(instance.getTransInfoMap());
    }
    
    public ByteString getTransInfoOrDefault(String key, ByteString defaultValue)
    {
      if (key != null)
      {
        Map<String, ByteString> map = instance.getTransInfoMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      throw new NullPointerException();
    }
    
    public ByteString getTransInfoOrThrow(String key)
    {
      if (key != null)
      {
        Map<String, ByteString> map = instance.getTransInfoMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }
      throw new NullPointerException();
    }
    
    public Builder putAllTransInfo(Map<String, ByteString> values)
    {
      copyOnWrite();
      instance.getMutableTransInfoMap().putAll(values);
      return this;
    }
    
    public Builder putTransInfo(String key, ByteString value)
    {
      if (key != null)
      {
        if (value != null)
        {
          copyOnWrite();
          instance.getMutableTransInfoMap().put(key, value);
          return this;
        }
        throw new NullPointerException();
      }
      throw new NullPointerException();
    }
    
    public Builder removeTransInfo(String key)
    {
      if (key != null)
      {
        copyOnWrite();
        instance.getMutableTransInfoMap().remove(key);
        return this;
      }
      throw new NullPointerException();
    }
    
    public Builder setOnlyHeartBeat(int onlyHeartBeat)
    {
      copyOnWrite();
      instance.setOnlyHeartBeat(onlyHeartBeat);
      return this;
    }
  }
  
  public static final class TransInfoDefaultEntryHolder
  {
    public static final MapEntryLite<String, ByteString> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.BYTES, ByteString.EMPTY);
  }
}
