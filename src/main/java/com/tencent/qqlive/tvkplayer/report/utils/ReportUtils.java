package com.tencent.qqlive.tvkplayer.report.utils;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Values the quality reports share.
 */
public final class ReportUtils {

    /** Separator of the test ids in a report's test id field. */
    public static final String TEST_ID_SEPARATOR = "_";

    private ReportUtils() {
    }

    /**
     * The carrier free-flow state the host gave the player (its upc state); 0 while it gave none.
     */
    public static int getFreeType() {
        return TextUtils.isEmpty(TVKCommParams.getOriginalUpc()) ? 0 : TVKCommParams.getUpcState();
    }

    /**
     * The kind of live stream: 2 for a lookback (time-shifted) play, 1 for a live one; 0 when there
     * is no video info.
     */
    public static int getLiveType(TVKLiveVideoInfo videoInfo) {
        if (videoInfo == null) {
            return 0;
        }
        return videoInfo.getPlayType() == 2 ? 2 : 1;
    }

    /** The omgid the host passed with the play's request params ("omgid"); "" when none. */
    public static String getOmgId(TVKPlayerVideoInfo videoInfo) {
        return videoInfo == null ? "" : videoInfo.getExtraRequestParamValue("omgid", "");
    }

    /**
     * The effects the video offers, as a mask: 1 super resolution on the definition in play, 2 VR;
     * -1 without a video info.
     */
    public static int getEffectType(TVKVodVideoInfo videoInfo) {
        if (videoInfo == null) {
            return -1;
        }
        TVKNetVideoInfo.DefnInfo definition = videoInfo.getCurDefinition();
        return (definition != null && definition.getSuperResolution() > 0 ? 1 : 0)
                | (videoInfo.getMediaLabVR() > 0 ? 2 : 0);
    }

    /** The hdr mapping type as the report gives it: "" when none. */
    public static String getHdrMappingType(int type) {
        return type > 0 ? String.valueOf(type) : "";
    }

    /**
     * The test ids with the exposed experiments' codes added (each once, in order).
     */
    public static String mergeTestId(String testIds, Map<String, Integer> valueCodes) {
        Set<String> ids = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(testIds)) {
            for (String id : testIds.split(TEST_ID_SEPARATOR)) {
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id);
                }
            }
        }
        if (valueCodes != null) {
            for (Integer code : valueCodes.values()) {
                if (code != null) {
                    ids.add(String.valueOf(code));
                }
            }
        }
        return TextUtils.join(TEST_ID_SEPARATOR, ids);
    }
}
