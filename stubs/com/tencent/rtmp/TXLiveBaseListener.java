package com.tencent.rtmp;

/**
 * Stands in for the LiteAV SDK's global listener (licence and log events of the native engine).
 * The engine is not present, so no event is sent.
 */
public abstract class TXLiveBaseListener {

    public void onLog(int level, String module, String log) {
    }
}
