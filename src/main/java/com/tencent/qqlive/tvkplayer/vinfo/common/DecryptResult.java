package com.tencent.qqlive.tvkplayer.vinfo.common;

/**
 * The result of decrypting a play-info answer: a status (0 when it worked) and the plain bytes.
 */
public class DecryptResult {

    private final int status;
    private final byte[] data;

    public DecryptResult(int status, byte[] data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }
}
