package com.lanvenex.java_websocket;

import com.lanvenex.java_websocket.exceptions.InvalidDataException;
import com.lanvenex.java_websocket.framing.DataFrame;
import com.lanvenex.java_websocket.framing.FrameData;
import com.lanvenex.java_websocket.framing.FrameWrapper;
import com.lanvenex.java_websocket.handshake.DefaultHandshake;
import com.lanvenex.java_websocket.handshake.Handshake;
import com.lanvenex.java_websocket.handshake.HandshakeRequest;
import com.lanvenex.java_websocket.handshake.HandshakeResponse;
import com.lanvenex.java_websocket.drafts.Draft2;

/**
 * WebSocketHandler 的基础抽象类，提供默认的事件处理实现。
 */
public abstract class WebSocketAdapter implements WebSocketHandler {

    /**
     * This default implementation does not do anything. Go ahead and overwrite it.
     *
     * @param session   会话
     * @param request   握手请求
     * @param response  握手响应
     */
    @Override
    public void onHandshakeResponse(FrameSender session, HandshakeRequest request,
                                    HandshakeResponse response) throws InvalidDataException {

    }

    /**
     * 握手请求事件回调，默认为空实现。
     *
     * @param session   会话
     * @param request   握手请求
     */
    @Override
    public void onHandshakeRequest(FrameSender session, HandshakeRequest request)
            throws InvalidDataException {

    }

    /**
     * 用于创建握手响应，默认返回 DefaultHandshake。
     *
     * @param session   会话
     * @param draft     协议
     * @param request   握手请求
     * @return          握手响应
     */
    @Override
    public Handshake createHandshake(FrameSender session, Draft2 draft, HandshakeRequest request)
            throws InvalidDataException {

        return new DefaultHandshake();
    }

    /**
     * 将收到的数据帧包装后通过会话发送回去。
     *
     * @param session   会话
     * @param frame     数据帧
     */
    @Override
    public void forwardFrame(FrameSender session, FrameData frame) {
        session.sendFrame(new FrameWrapper((DataFrame) frame));
    }

    @Override
    public void onFrameReceived(FrameSender session, FrameData frame) {

    }
}
