package com.tencent.qqlive.modules.vb.tquic.export.callback;

/**
 * The events of one QUIC request, as the native wrappers hand them on: connect result, data
 * chunks, completion, connection close and the link coming up.
 */
public interface NetworkCallback {

    /** @param resultCode 0 on success */
    void onConnect(int resultCode);

    void onDataReceive(byte[] data);

    /** @param resultCode 0 on success */
    void onRequestCompleted(int resultCode);

    void onConnectionClose(int resultCode, String desc);

    void onNetworkLinked();
}
