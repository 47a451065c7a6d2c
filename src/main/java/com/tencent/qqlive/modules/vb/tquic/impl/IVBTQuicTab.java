package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Remote switches of the QUIC module (read by key with a default); the app may hand one in at
 * init, which VBTQuicTab then asks.
 */
public interface IVBTQuicTab {

    boolean getConfigBool(String key, boolean def);

    int getConfigInt(String key, int def);

    String getConfigString(String key, String def);
}
