package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Proxy$ReportInfo extends GeneratedMessageLite<Proxy$ReportInfo, Proxy$ReportInfo.Builder>
  implements Proxy$ReportInfoOrBuilder
{
  public static final int BIZ_APP_KEY_FIELD_NUMBER = 1;
  public static final int CLIENT_COMN_KV_FIELD_NUMBER = 3;
  public static final int CLIENT_MID_KV_FIELD_NUMBER = 5;
  public static final int CLIENT_PRVT_KV_FIELD_NUMBER = 4;
  private static final Proxy$ReportInfo DEFAULT_INSTANCE = new Proxy$ReportInfo();
  public static final int MID_APP_KEY_FIELD_NUMBER = 2;
  private static volatile Parser<Proxy$ReportInfo> PARSER;
  private int bitField0_;
  private String bizAppKey_ = "";
  private String clientComnKv_ = "";
  private String clientMidKv_ = "";
  private String clientPrvtKv_ = "";
  private String midAppKey_ = "";
  
  static
  {
    GeneratedMessageLite.registerDefaultInstance(Proxy$ReportInfo.class, DEFAULT_INSTANCE);
  }
  
  private Proxy$ReportInfo() {}
  
  private void clearBizAppKey()
  {
    this.bitField0_ &= 0xFFFFFFFE;
    this.bizAppKey_ = getDefaultInstance().getBizAppKey();
  }
  
  private void clearClientComnKv()
  {
    this.bitField0_ &= 0xFFFFFFFB;
    this.clientComnKv_ = getDefaultInstance().getClientComnKv();
  }
  
  private void clearClientMidKv()
  {
    this.bitField0_ &= 0xFFFFFFEF;
    this.clientMidKv_ = getDefaultInstance().getClientMidKv();
  }
  
  private void clearClientPrvtKv()
  {
    this.bitField0_ &= 0xFFFFFFF7;
    this.clientPrvtKv_ = getDefaultInstance().getClientPrvtKv();
  }
  
  private void clearMidAppKey()
  {
    this.bitField0_ &= 0xFFFFFFFD;
    this.midAppKey_ = getDefaultInstance().getMidAppKey();
  }
  
  public static Proxy$ReportInfo getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static Proxy$ReportInfo.Builder newBuilder()
  {
    return (Proxy$ReportInfo.Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Proxy$ReportInfo parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Proxy$ReportInfo parseFrom(ByteBuffer buffer)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }
  
  public static Parser<Proxy$ReportInfo> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setBizAppKey(String value)
  {
    value.getClass();
    this.bitField0_ |= 0x1;
    this.bizAppKey_ = value;
  }
  
  private void setBizAppKeyBytes(ByteString bytes)
  {
    this.bizAppKey_ = bytes.toStringUtf8();
    this.bitField0_ |= 0x1;
  }
  
  private void setClientComnKv(String value)
  {
    value.getClass();
    this.bitField0_ |= 0x4;
    this.clientComnKv_ = value;
  }
  
  private void setClientComnKvBytes(ByteString bytes)
  {
    this.clientComnKv_ = bytes.toStringUtf8();
    this.bitField0_ |= 0x4;
  }
  
  private void setClientMidKv(String value)
  {
    value.getClass();
    this.bitField0_ |= 0x10;
    this.clientMidKv_ = value;
  }
  
  private void setClientMidKvBytes(ByteString bytes)
  {
    this.clientMidKv_ = bytes.toStringUtf8();
    this.bitField0_ |= 0x10;
  }
  
  private void setClientPrvtKv(String value)
  {
    value.getClass();
    this.bitField0_ |= 0x8;
    this.clientPrvtKv_ = value;
  }
  
  private void setClientPrvtKvBytes(ByteString bytes)
  {
    this.clientPrvtKv_ = bytes.toStringUtf8();
    this.bitField0_ |= 0x8;
  }
  
  private void setMidAppKey(String value)
  {
    value.getClass();
    this.bitField0_ |= 0x2;
    this.midAppKey_ = value;
  }
  
  private void setMidAppKeyBytes(ByteString bytes)
  {
    this.midAppKey_ = bytes.toStringUtf8();
    this.bitField0_ |= 0x2;
  }
  
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new Proxy$ReportInfo();
    case NEW_BUILDER: 
      return new Proxy$ReportInfo.Builder(null);
    case BUILD_MESSAGE_INFO: 
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004", new Object[] { "bitField0_", "bizAppKey_", "midAppKey_", "clientComnKv_", "clientPrvtKv_", "clientMidKv_" });
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      Parser<Proxy$ReportInfo> parser = PARSER;
      if (parser == null)
      {
        synchronized (Proxy$ReportInfo.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Proxy$ReportInfo>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: 
      return (byte)1;
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  @Override
  public String getBizAppKey()
  {
    return this.bizAppKey_;
  }
  
  @Override
  public ByteString getBizAppKeyBytes()
  {
    return ByteString.copyFromUtf8(this.bizAppKey_);
  }
  
  @Override
  public String getClientComnKv()
  {
    return this.clientComnKv_;
  }
  
  @Override
  public ByteString getClientComnKvBytes()
  {
    return ByteString.copyFromUtf8(this.clientComnKv_);
  }
  
  @Override
  public String getClientMidKv()
  {
    return this.clientMidKv_;
  }
  
  @Override
  public ByteString getClientMidKvBytes()
  {
    return ByteString.copyFromUtf8(this.clientMidKv_);
  }
  
  @Override
  public String getClientPrvtKv()
  {
    return this.clientPrvtKv_;
  }
  
  @Override
  public ByteString getClientPrvtKvBytes()
  {
    return ByteString.copyFromUtf8(this.clientPrvtKv_);
  }
  
  @Override
  public String getMidAppKey()
  {
    return this.midAppKey_;
  }
  
  @Override
  public ByteString getMidAppKeyBytes()
  {
    return ByteString.copyFromUtf8(this.midAppKey_);
  }
  
  @Override
  public boolean hasBizAppKey()
  {
    return (this.bitField0_ & 0x1) != 0;
  }
  
  @Override
  public boolean hasClientComnKv()
  {
    return (this.bitField0_ & 0x4) != 0;
  }
  
  @Override
  public boolean hasClientMidKv()
  {
    return (this.bitField0_ & 0x10) != 0;
  }
  
  @Override
  public boolean hasClientPrvtKv()
  {
    return (this.bitField0_ & 0x8) != 0;
  }
  
  @Override
  public boolean hasMidAppKey()
  {
    return (this.bitField0_ & 0x2) != 0;
  }
  
  public static Proxy$ReportInfo.Builder newBuilder(Proxy$ReportInfo prototype)
  {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static Proxy$ReportInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
  }
  
  public static Proxy$ReportInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }
  
  public static Proxy$ReportInfo parseFrom(ByteString bytes)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }
  
  public static Proxy$ReportInfo parseFrom(ByteString bytes, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }
  
  public static Proxy$ReportInfo parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Proxy$ReportInfo parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
  }
  
  public static Proxy$ReportInfo parseFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Proxy$ReportInfo parseFrom(InputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
  }
  
  public static Proxy$ReportInfo parseFrom(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Proxy$ReportInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder<Proxy$ReportInfo, Proxy$ReportInfo.Builder>
    implements Proxy$ReportInfoOrBuilder
  {
    // Access constructor used by the enclosing message class
    public Builder(ConstructorMarker marker)
    {
      this();
    }
    
    private Builder()
    {
      super(Proxy$ReportInfo.DEFAULT_INSTANCE);
    }
    
    public Builder clearBizAppKey()
    {
      copyOnWrite();
      this.instance.clearBizAppKey();
      return this;
    }
    
    public Builder clearClientComnKv()
    {
      copyOnWrite();
      this.instance.clearClientComnKv();
      return this;
    }
    
    public Builder clearClientMidKv()
    {
      copyOnWrite();
      this.instance.clearClientMidKv();
      return this;
    }
    
    public Builder clearClientPrvtKv()
    {
      copyOnWrite();
      this.instance.clearClientPrvtKv();
      return this;
    }
    
    public Builder clearMidAppKey()
    {
      copyOnWrite();
      this.instance.clearMidAppKey();
      return this;
    }
    
    @Override
    public String getBizAppKey()
    {
      return this.instance.getBizAppKey();
    }
    
    @Override
    public ByteString getBizAppKeyBytes()
    {
      return this.instance.getBizAppKeyBytes();
    }
    
    @Override
    public String getClientComnKv()
    {
      return this.instance.getClientComnKv();
    }
    
    @Override
    public ByteString getClientComnKvBytes()
    {
      return this.instance.getClientComnKvBytes();
    }
    
    @Override
    public String getClientMidKv()
    {
      return this.instance.getClientMidKv();
    }
    
    @Override
    public ByteString getClientMidKvBytes()
    {
      return this.instance.getClientMidKvBytes();
    }
    
    @Override
    public String getClientPrvtKv()
    {
      return this.instance.getClientPrvtKv();
    }
    
    @Override
    public ByteString getClientPrvtKvBytes()
    {
      return this.instance.getClientPrvtKvBytes();
    }
    
    @Override
    public String getMidAppKey()
    {
      return this.instance.getMidAppKey();
    }
    
    @Override
    public ByteString getMidAppKeyBytes()
    {
      return this.instance.getMidAppKeyBytes();
    }
    
    @Override
    public boolean hasBizAppKey()
    {
      return this.instance.hasBizAppKey();
    }
    
    @Override
    public boolean hasClientComnKv()
    {
      return this.instance.hasClientComnKv();
    }
    
    @Override
    public boolean hasClientMidKv()
    {
      return this.instance.hasClientMidKv();
    }
    
    @Override
    public boolean hasClientPrvtKv()
    {
      return this.instance.hasClientPrvtKv();
    }
    
    @Override
    public boolean hasMidAppKey()
    {
      return this.instance.hasMidAppKey();
    }
    
    public Builder setBizAppKey(String value)
    {
      copyOnWrite();
      this.instance.setBizAppKey(value);
      return this;
    }
    
    public Builder setBizAppKeyBytes(ByteString bytes)
    {
      copyOnWrite();
      this.instance.setBizAppKeyBytes(bytes);
      return this;
    }
    
    public Builder setClientComnKv(String value)
    {
      copyOnWrite();
      this.instance.setClientComnKv(value);
      return this;
    }
    
    public Builder setClientComnKvBytes(ByteString bytes)
    {
      copyOnWrite();
      this.instance.setClientComnKvBytes(bytes);
      return this;
    }
    
    public Builder setClientMidKv(String value)
    {
      copyOnWrite();
      this.instance.setClientMidKv(value);
      return this;
    }
    
    public Builder setClientMidKvBytes(ByteString bytes)
    {
      copyOnWrite();
      this.instance.setClientMidKvBytes(bytes);
      return this;
    }
    
    public Builder setClientPrvtKv(String value)
    {
      copyOnWrite();
      this.instance.setClientPrvtKv(value);
      return this;
    }
    
    public Builder setClientPrvtKvBytes(ByteString bytes)
    {
      copyOnWrite();
      this.instance.setClientPrvtKvBytes(bytes);
      return this;
    }
    
    public Builder setMidAppKey(String value)
    {
      copyOnWrite();
      this.instance.setMidAppKey(value);
      return this;
    }
    
    public Builder setMidAppKeyBytes(ByteString bytes)
    {
      copyOnWrite();
      this.instance.setMidAppKeyBytes(bytes);
      return this;
    }
  }
}
