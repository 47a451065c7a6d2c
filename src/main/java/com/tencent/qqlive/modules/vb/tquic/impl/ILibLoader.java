package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Loads the QUIC module's native library by name; the app may hand one in at init.
 */
public interface ILibLoader {

    void loadLibrary(String libName);
}
