/*
 * Maps definition names to numeric codes and reports which definitions are available for vertical
 * short videos. `reportDefinition` uses `toDefinitionCode` for both the current definition and the
 * one passed in.
 */
package com.tencent.news.video.utils;

import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.report.ReportBuilder;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public class VideoDefinitionUtils {
    /**
     * Groups names into tiers: "msd"/"sd" give 1, "mp4"/"hd" give 2, "shd" gives 3, and any other
     * value, null included, gives 0.
     */
    public static int toDefinitionCode(String str) {
        if (!"msd".equals(str) && !"sd".equals(str)) {
            if (!"mp4".equals(str) && !"hd".equals(str)) {
                return "shd".equals(str) ? 3 : 0;
            }
            return 2;
        }
        return 1;
    }

    public static void reportDefinition(VideoReportInfo videoReportInfo, TVKNetVideoInfo tVKNetVideoInfo, String str) {
        // Only article type "118" shown as "vertical_video" is reported; any other page, or a
        // missing argument, sends nothing.
        if (videoReportInfo == null || tVKNetVideoInfo == null || !"118".equals(videoReportInfo.articleType) || !"vertical_video".equals(videoReportInfo.detailPageType)) {
            return;
        }
        TVKNetVideoInfo.DefnInfo curDefinition = tVKNetVideoInfo.getCurDefinition();
        if (curDefinition == null) {
            return;
        }
        String defn = curDefinition.getDefn();
        // Nothing is reported when the video is already playing at "shd".
        if ("shd".equals(defn)) {
            return;
        }
        // Bit mask of available definitions: 1 = sd, 2 = hd, 4 = shd.
        int i = 0;
        for (TVKNetVideoInfo.DefnInfo defnInfo : tVKNetVideoInfo.getDefinitionList()) {
            if (defnInfo != null) {
                String defn2 = defnInfo.getDefn();
                if ("msd".equals(defn2) || "sd".equals(defn2)) {
                    i |= 1;
                } else if ("mp4".equals(defn2) || "hd".equals(defn2)) {
                    i |= 2;
                } else if ("shd".equals(defn2)) {
                    i |= 4;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        // The string starts with the current tier, then the available tiers follow in ascending
        // order, each appearing at most once.
        sb.append(toDefinitionCode(defn));
        if (((i >> 0) & 1) == 1) {
            sb.append("1");
        }
        if (((i >> 1) & 1) == 1) {
            sb.append("2");
        }
        if (((i >> 2) & 1) == 1) {
            sb.append("3");
        }
        // Arguments are evaluated left to right, so "defnList" is read before the append changes
        // the builder. For example, current "hd" with sd, hd and shd available gives "2123", and
        // str "shd" adds 3 + 4 = 7, giving "defnListEx" = "21237".
        new ReportBuilder("boss_small_video_defn_report").put2("defnList", sb.toString()).put2("defnListEx", sb.append(toDefinitionCode(str) + 4).toString()).put2("vid", videoReportInfo.vid).report();
    }
}
