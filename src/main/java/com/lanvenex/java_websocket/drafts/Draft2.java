package com.lanvenex.java_websocket.drafts;

/**
 * A version of the web socket protocol that reads and writes handshakes and frames (the served
 * library's Draft).
 */
public abstract class Draft2 extends org.java_websocket.drafts.Draft {
}
