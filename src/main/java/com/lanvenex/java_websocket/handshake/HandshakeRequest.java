package com.lanvenex.java_websocket.handshake;

/**
 * The opening handshake a client sends (the served library's ClientHandshake).
 */
public interface HandshakeRequest extends org.java_websocket.handshake.ClientHandshake {
}
