/*
 * Read-only view of the ExtInfo map of string keys to bytes and its int field, implemented by both
 * the message and its Builder.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public abstract interface RoomMsgReadProxySvr$ExtInfoOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract boolean containsTransInfo(String key);
  
  public abstract int getOnlyHeartBeat();
  
  @Deprecated
  public abstract Map<String, ByteString> getTransInfo();
  
  public abstract int getTransInfoCount();
  
  public abstract Map<String, ByteString> getTransInfoMap();
  
  public abstract ByteString getTransInfoOrDefault(String key, ByteString defaultValue);
  
  /**
   * Both implementations throw NullPointerException on a null key and IllegalArgumentException
   * when the key is absent.
   */
  public abstract ByteString getTransInfoOrThrow(String key);
}
