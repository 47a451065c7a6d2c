package com.lanvenex.java_websocket.framing;

/**
 * A ping frame (the served library's PingFrame), which the other end answers with its payload.
 */
public class DataFrame extends org.java_websocket.framing.PingFrame implements FrameData {
}
