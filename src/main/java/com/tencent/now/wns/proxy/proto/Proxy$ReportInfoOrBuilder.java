/*
 * Read-only view of the five string fields, implemented by both the message and its Builder, so
 * code can read either one; the Builder answers by delegating to the message it is building.
 */
package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Proxy$ReportInfoOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract String getBizAppKey();
  
  /**
   * Returns the UTF-8 encoding of the matching string field, not a stored copy.
   */
  public abstract ByteString getBizAppKeyBytes();
  
  public abstract String getClientComnKv();
  
  public abstract ByteString getClientComnKvBytes();
  
  public abstract String getClientMidKv();
  
  public abstract ByteString getClientMidKvBytes();
  
  public abstract String getClientPrvtKv();
  
  public abstract ByteString getClientPrvtKvBytes();
  
  public abstract String getMidAppKey();
  
  public abstract ByteString getMidAppKeyBytes();
  
  /**
   * Presence comes from a separate flag bit, so an explicitly set empty string still reports true.
   */
  public abstract boolean hasBizAppKey();
  
  public abstract boolean hasClientComnKv();
  
  public abstract boolean hasClientMidKv();
  
  public abstract boolean hasClientPrvtKv();
  
  public abstract boolean hasMidAppKey();
}
