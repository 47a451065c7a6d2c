package com.lanvenex.java_websocket.handshake;

/**
 * The server's answer to an opening handshake (the served library's ServerHandshake).
 */
public interface HandshakeResponse extends org.java_websocket.handshake.ServerHandshake {
}
