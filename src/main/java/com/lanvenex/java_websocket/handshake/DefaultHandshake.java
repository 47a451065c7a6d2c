package com.lanvenex.java_websocket.handshake;

/**
 * A plain server answer to a handshake: status, message and fields as the draft fills them (the
 * served library's HandshakeImpl1Server).
 */
public class DefaultHandshake extends org.java_websocket.handshake.HandshakeImpl1Server implements Handshake {
}
