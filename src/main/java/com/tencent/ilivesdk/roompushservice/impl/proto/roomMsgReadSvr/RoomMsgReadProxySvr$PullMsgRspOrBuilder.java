/*
 * Read-only accessors shared by the PullMsgRsp message and its Builder, covering two lists of
 * RoomMsg$MsgInfo plus scalar and cookie fields.
 */
package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsgReadSvr;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg.RoomMsg$MsgInfo;

import java.util.List;

public abstract interface RoomMsgReadProxySvr$PullMsgRspOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract RoomMsg$MsgInfo getConstSpeedMsgInfo(int index);
  
  public abstract int getConstSpeedMsgInfoCount();
  
  /**
   * The Builder wraps this list as unmodifiable, while the message returns its internal list
   * directly.
   */
  public abstract List<RoomMsg$MsgInfo> getConstSpeedMsgInfoList();
  
  public abstract ByteString getCookie();
  
  public abstract long getMsgReqRspNum();
  
  public abstract RoomMsg$MsgInfo getNonconstSpeedMsgInfo(int index);
  
  public abstract int getNonconstSpeedMsgInfoCount();
  
  /**
   * Follows the same wrapping rule as the const-speed list.
   */
  public abstract List<RoomMsg$MsgInfo> getNonconstSpeedMsgInfoList();
  
  public abstract int getPullInterval();
  
  public abstract long getRequestNum();
  
  public abstract long getRoomId();
}
