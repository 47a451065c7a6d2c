/*
 * Holds two mipmap resource ids as constants for chat room UI code.
 */
package com.tencent.minisdk.chatroomcase;

/**
 * 聊天室用到的资源 id
 */
public final class ChatRoomResIds {

  public static final int resIdFirst = R.mipmap.ic_anchor_link_mic;
  public static final int resIdSecond = R.mipmap.ic_anchor_shown_mic;
}
