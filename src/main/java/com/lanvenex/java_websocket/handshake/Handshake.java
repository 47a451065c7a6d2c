package com.lanvenex.java_websocket.handshake;

/**
 * A server's answer to an opening handshake while it is being built (the served library's
 * ServerHandshakeBuilder).
 */
public interface Handshake extends org.java_websocket.handshake.ServerHandshakeBuilder {
}
