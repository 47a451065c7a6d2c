package com.tencent.qqlive.modules.vb.tquic.impl;

import java.io.IOException;

/**
 * One request over the native QUIC stack: headers are added, then the request connects (and
 * sends its body at once, or streams it through sendRequest), and its stats can be read after.
 */
public interface IVBQuicNative {

    void addHeader(String key, String value);

    void cancelRequest();

    void connect() throws IOException;

    /** Connects and sends the whole body; true when the request went out. */
    boolean connectAndSend(String url, byte[] body, int length) throws IOException;

    /** Sends length bytes of data; isLast ends the request body. */
    void sendRequest(byte[] data, int length, boolean isLast);

    TnetStats getRequestStat();

    void destroy();
}
