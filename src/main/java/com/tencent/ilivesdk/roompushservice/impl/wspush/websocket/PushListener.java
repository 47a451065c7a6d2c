/*
 * Receives the lifecycle and message events of a WebSocket push connection: open, text or binary
 * frames, failure, the two closing stages, and a notice just before a reconnect attempt.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.websocket;

import okhttp3.Response;

import okio.ByteString;

public interface PushListener {
    // WebSocket连接成功后的回调
    void onOpen(Response response);

    // 收到文本消息的回调
    void onTextMessage(String text);

    // 收到二进制消息的回调
    void onBinaryMessage(ByteString bytes);

    // WebSocket连接失败、发生错误时的回调
    void onFailure(Throwable t, Response response);

    // WebSocket连接开始关闭时的回调
    void onClosing(int code, String reason);

    // WebSocket连接真正关闭时的回调
    void onClosed(int code, String reason);

    // 即将重连时的回调
    void onReconnect();
}
