package com.tencent.qqlive.tvkplayer.tpplayer.tools;

import com.tencent.qqlive.tvkplayer.api.TVKSeiInfo;

import java.nio.charset.StandardCharsets;

/**
 * Reads the text that an H.26x SEI message carries.
 */
public final class SeiUtils {

    private SeiUtils() {
    }

    /**
     * The SEI payload as UTF-8 text (trailing NUL padding dropped); empty when there is none.
     */
    public static String toSeiString(TVKSeiInfo seiInfo) {
        if (seiInfo == null || seiInfo.seiData == null || seiInfo.seiData.length == 0) {
            return "";
        }
        int end = seiInfo.seiData.length;
        while (end > 0 && seiInfo.seiData[end - 1] == 0) {
            end--;
        }
        return new String(seiInfo.seiData, 0, end, StandardCharsets.UTF_8);
    }
}
