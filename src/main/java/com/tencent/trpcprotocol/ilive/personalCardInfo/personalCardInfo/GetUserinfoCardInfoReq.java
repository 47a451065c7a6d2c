/*
 * Request message carrying a single 64-bit uid, built on the protobuf lite runtime. The uid can
 * change only through the private setUid and clearUid, which Builder reaches after calling
 * copyOnWrite, so messages that were already built are never altered. Every static parse overload
 * hands DEFAULT_INSTANCE to the runtime, which calls back into dynamicMethod to get new instances,
 * builders, the field layout and the shared parser. The parser is created lazily once and then
 * reused by all threads.
 */
package com.tencent.trpcprotocol.ilive.personalCardInfo.personalCardInfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetUserinfoCardInfoReq
  extends GeneratedMessageLite<GetUserinfoCardInfoReq, GetUserinfoCardInfoReq.Builder>
  implements GetUserinfoCardInfoReqOrBuilder
{
  /**
   * Immutable template with uid 0; parsing and builders start from it.
   */
  private static final GetUserinfoCardInfoReq DEFAULT_INSTANCE = new GetUserinfoCardInfoReq();
  public static final int UID_FIELD_NUMBER = 1;
  /**
   * volatile so the double-checked locking in dynamicMethod publishes the parser safely.
   */
  private static volatile Parser<GetUserinfoCardInfoReq> PARSER;
  /**
   * Holds 0L until set; there is no presence flag, so an unset uid and a uid of 0 read the same.
   */
  private long uid_;
  
  static
  {
    // Runs at class load so the runtime can find the default instance by class before any parse or
    // builder call.
    GeneratedMessageLite.registerDefaultInstance(GetUserinfoCardInfoReq.class, DEFAULT_INSTANCE);
  }
  
  private GetUserinfoCardInfoReq() {}
  
  /**
   * Private so that changes go only through Builder, which copies first.
   */
  private void clearUid()
  {
    this.uid_ = 0L;
  }
  
  public static GetUserinfoCardInfoReq getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static Builder newBuilder()
  {
    // The cast holds because dynamicMethod answers NEW_BUILDER with this class's Builder.
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Builder newBuilder(GetUserinfoCardInfoReq prototype)
  {
    // The new builder starts with a copy of the prototype's uid.
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static GetUserinfoCardInfoReq parseDelimitedFrom(InputStream input)
    throws IOException
  {
    // Expects a varint length prefix followed by that many message bytes, so several messages can
    // share one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static GetUserinfoCardInfoReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static GetUserinfoCardInfoReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Parser<GetUserinfoCardInfoReq> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setUid(long uid)
  {
    this.uid_ = uid;
  }
  
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new GetUserinfoCardInfoReq();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      // The layout string and the name list tell the runtime how to parse and write the message;
      // the name must match the uid_ field exactly, so renaming that field breaks parsing and
      // serialization.
      return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\003", new Object[] { "uid_" });
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      // The volatile field is read once into a local so the common case needs no lock.
      Parser<GetUserinfoCardInfoReq> parser = PARSER;
      if (parser == null) {
        synchronized (GetUserinfoCardInfoReq.class)
        {
          // Read again under the lock because another thread may have created the parser in the
          // meantime.
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserinfoCardInfoReq>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: 
      // Always reports initialized, since this message defines no required fields; the matching
      // set request is ignored.
      return Byte.valueOf((byte) 1);
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      // Any other runtime request is not supported by this message.
      throw new UnsupportedOperationException();
    }
  }
  
  @Override
  public long getUid()
  {
    return this.uid_;
  }
  
  /**
   * Mutable front for the message: each setter copies the wrapped instance before changing it, so
   * messages built earlier keep their values.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<GetUserinfoCardInfoReq, Builder>
    implements GetUserinfoCardInfoReqOrBuilder
  {
    private Builder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public Builder clearUid()
    {
      // copyOnWrite clones the instance if a built message still shares it, so clearing here
      // cannot change that message.
      copyOnWrite();
      this.instance.clearUid();
      return this;
    }
    
    @Override
    public long getUid()
    {
      // Reads from the current instance without copying.
      return this.instance.getUid();
    }
    
    public Builder setUid(long uid)
    {
      copyOnWrite();
      this.instance.setUid(uid);
      return this;
    }
  }
}
