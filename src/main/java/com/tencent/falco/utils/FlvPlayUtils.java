package com.tencent.falco.utils;

import android.text.TextUtils;

public class FlvPlayUtils {

    /**
     * Returns whether FLV playback is enabled. Always returns true.
     * @return true
     */
    public static boolean isFlvEnabled() {
        return true;
    }

    public static boolean isFlvPlayable(String url, int playType){
        // Only playType 0 with a URL containing ".flv" anywhere qualifies.
        return !TextUtils.isEmpty(url) && url.contains(".flv") && playType == 0 && isFlvEnabled();
    }
}
