/*
 * Read-only accessors shared by the PullMsgReq message and its Builder, whose methods forward each
 * read to its wrapped instance.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public abstract interface RoomMsgReadProxySvr$PullMsgReqOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract String getAcks(int index);
  
  /**
   * Builds a fresh UTF-8 ByteString from the stored string on each call.
   */
  public abstract ByteString getAcksBytes(int index);
  
  public abstract int getAcksCount();
  
  public abstract List<String> getAcksList();
  
  public abstract String getChannelId();
  
  public abstract ByteString getChannelIdBytes();
  
  public abstract ByteString getCookie();
  
  /**
   * Returns the default ExtInfo when unset, so use hasExt to tell unset from an empty value.
   */
  public abstract RoomMsgReadProxySvr$ExtInfo getExt();
  
  public abstract long getMsgReqRspNum();
  
  public abstract String getProgramId();
  
  public abstract ByteString getProgramIdBytes();
  
  public abstract int getPushCnt();
  
  public abstract long getRoomId();
  
  public abstract boolean hasExt();
}
