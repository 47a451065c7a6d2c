/*
 * Declares the single call a session offers for sending a frame.
 */
package com.lanvenex.java_websocket;

import com.lanvenex.java_websocket.framing.FrameData;

public interface FrameSender {
    void sendFrame(FrameData frameData);
}
