package com.tencent.ams.fusion.widget.utils;

/**
 * Stands in for the ad SDK's decryption helpers of protected ad creatives; only the listener type
 * that callers hand in is kept.
 */
public class DecryptUtils {

    /** Told how a decryption ended. */
    public interface DecryptListener {
        void onSuccess();

        void onFail(String msg);
    }
}
