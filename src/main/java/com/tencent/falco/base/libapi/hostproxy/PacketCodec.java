/*
 * Decodes raw bytes into an Integer and String pair, and accepts listeners and callbacks.
 */
package com.tencent.falco.base.libapi.hostproxy;

import android.util.Pair;

public interface PacketCodec {
    Pair<Integer, String> decode(byte[] data);
    void addListener(PacketListener listener);
    void addCallback(PacketCallback callback);
}
