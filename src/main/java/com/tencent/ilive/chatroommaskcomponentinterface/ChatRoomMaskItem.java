package com.tencent.ilive.chatroommaskcomponentinterface;

/**
 * One mask of the chat room: its place and size in pixels within the mask layer, and its text.
 */
public class ChatRoomMaskItem {
    public int left;
    public int top;
    public int width;
    public int height;
    public String text;
}
