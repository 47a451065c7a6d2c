/*
 * Holds the result of parsing an A/B-test JSON string: the integer under one experiment key, which
 * defaults to variant A, plus the raw string itself. Null or empty input changes nothing.
 * Malformed JSON or a non-integer value is logged through SLog and leaves the stored raw string
 * unchanged.
 */
package com.tencent.news.kkvideo.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.SLog;

import java.io.Serializable;

import org.json.JSONObject;

public class KkVideoABTest implements Serializable {

    /**
     * JSON key under which the sub-channel entrance variant is read.
     */
    private static final String ABTEST_SHOW_VIDEO_SUB_CHANNEL_ENTRANCE_KEY = "20003";
    public int abtest_show_video_sub_channel_entrance;//控制视频tab是否展示子频道的入口
    public String abtest_json_str;

    private static final String TAG = "KkVideoABTest";

    public static final int ABTEST_A = 1;
    public static final int ABTEST_B = 2;

    public KkVideoABTest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35206, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.abtest_show_video_sub_channel_entrance = ABTEST_A;
    }

    public void parse(String abtest_json_str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35206, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, abtest_json_str);
            return;
        }
        if (abtest_json_str != null && abtest_json_str.length() != 0) {
            try {
                JSONObject abTestJsonObject = new JSONObject(abtest_json_str);
                // A missing key keeps the current value, which is ABTEST_A on a fresh object,
                // while the raw string is still stored below.
                if (abTestJsonObject.has(ABTEST_SHOW_VIDEO_SUB_CHANNEL_ENTRANCE_KEY)) {
                    abtest_show_video_sub_channel_entrance = abTestJsonObject.getInt(ABTEST_SHOW_VIDEO_SUB_CHANNEL_ENTRANCE_KEY);
                }
                // Reached only after parsing and getInt succeed, so a failure leaves the earlier
                // stored string in place.
                this.abtest_json_str = abtest_json_str;
                LogFacade.warnMessage(TAG, abtest_json_str);
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
    }
}
