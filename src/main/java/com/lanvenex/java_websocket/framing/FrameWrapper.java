package com.lanvenex.java_websocket.framing;

/**
 * The pong frame that answers a ping: it carries the ping's payload back (the served library's
 * PongFrame).
 */
public class FrameWrapper extends org.java_websocket.framing.PongFrame implements FrameData {

    public FrameWrapper(DataFrame ping) {
        super(ping);
    }
}
