package com.airbnb.lottie.ext;

import java.util.Properties;

/**
 * Boss上报工具类
 */

public class LottieBossReporter {



    /**
     * Reports a file whose md5 check failed, keyed by url.
     */
    public static void reportMd5Failed(final String url) {
          Properties props = new Properties();
          props.setProperty("url", url);
          props.setProperty("type", "type_md5_failed");
        e.onReportBossEvent("boss_tn_lottie",props);
    }

    /**
     * Reports a parse failure with its reason.
     */
    public static void reportParseFailed(final String url, final String reason) {
        Properties props = new Properties();
        props.setProperty("url", url);
        props.setProperty("analysis_failed_reason", reason);
        props.setProperty("type", "type_analysis_failed");
        e.onReportBossEvent("boss_tn_lottie", props);
    }

    /**
     * The failure reason is added only when res is false. Properties rejects null values, so a
     * null reason or url throws.
     */
    public static void reportDownloadResult(final String url, boolean res, String failedReason) {
        Properties props = new Properties();
        props.setProperty("url", url);
        props.setProperty("download_ok", res ? "1" : "0");
        if (!res) {
            props.setProperty("download_failed_reason", failedReason);
        }
        props.setProperty("type", "type_download_result");
        e.onReportBossEvent("boss_tn_lottie", props);
    }
}
