package com.lanvenex.java_websocket.framing;

/**
 * A web socket frame, as the served Java-WebSocket library describes it.
 */
public interface FrameData extends org.java_websocket.framing.Framedata {
}
