package com.lanvenex.java_websocket;

import com.lanvenex.java_websocket.drafts.Draft2;
import com.lanvenex.java_websocket.exceptions.InvalidDataException;
import com.lanvenex.java_websocket.framing.FrameData;
import com.lanvenex.java_websocket.handshake.Handshake;
import com.lanvenex.java_websocket.handshake.HandshakeRequest;
import com.lanvenex.java_websocket.handshake.HandshakeResponse;

/**
 * The events of a web socket session that its owner handles: the handshake seen from both ends,
 * and the control frames that arrive (a ping is to be answered by {@link #forwardFrame}).
 */
public interface WebSocketHandler {

    void onHandshakeResponse(FrameSender session, HandshakeRequest request, HandshakeResponse response)
            throws InvalidDataException;

    void onHandshakeRequest(FrameSender session, HandshakeRequest request) throws InvalidDataException;

    Handshake createHandshake(FrameSender session, Draft2 draft, HandshakeRequest request)
            throws InvalidDataException;

    void forwardFrame(FrameSender session, FrameData frame);

    void onFrameReceived(FrameSender session, FrameData frame);
}
