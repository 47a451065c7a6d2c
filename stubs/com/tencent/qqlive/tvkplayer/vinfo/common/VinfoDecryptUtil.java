package com.tencent.qqlive.tvkplayer.vinfo.common;

/**
 * Stand-in for the video player SDK's native decryptor of encrypted play-info answers (the native
 * key module is not rebuilt): it decrypts nothing and answers a failed status (-1) with no data.
 */
public class VinfoDecryptUtil {

    public static DecryptResult decrypt(String encrypted) {
        return new DecryptResult(-1, null);
    }
}
