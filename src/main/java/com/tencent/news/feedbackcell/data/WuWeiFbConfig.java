/*
 * Binds a remote configuration key to a typed table of per-scene feedback rows and exposes that
 * table through one static getter. The annotations name the key and mark it for batch loading and
 * for saving. getConfig asks WuWeiConfigs for the loaded instance and returns its rows.
 */
package com.tencent.news.feedbackcell.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

import java.util.List;

@WuWeiKey(value = "wuwei_ww_qn_user_feedback_config", batchLoad = true)
@SaveConfig
public class WuWeiFbConfig extends BaseWuWeiConfig<WuWeiFbConfig.FeedbackConfig> {
    /**
     * Fixed so that saved serialized copies keep matching this class.
     */
    private static final long serialVersionUID = 8270841966541069879L;

    public WuWeiFbConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4109, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static List<FeedbackConfig> getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4109, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2);
        }
        WuWeiFbConfig config = WuWeiConfigs.getConfig(WuWeiFbConfig.class);
        // When no config is loaded, this returns null rather than an empty list, so callers must
        // handle null.
        if (config == null) {
            return null;
        }
        return config.getConfigTable();
    }

    /**
     * One row of the table. Every setting field holds the raw string as received, so any numeric
     * or flag meaning must be parsed by whoever reads it.
     */
    public static class FeedbackConfig extends BaseWuWeiConfig.WuWeiConfigRow {
        private static final long serialVersionUID = 5317098181788466541L;
        public String answerIntervalDay;
        public String averageDays;
        public String bottomSepLineType;
        public String dislikeClickNoShowTime;
        public String exposureCnt;
        public String feedbackFixPosition;
        public String minInsertPos;
        public String modulePos;
        public String noAnswerIntervalDay;
        public String posInsertType;
        public String scene;
        public String topSepLineType;

        public FeedbackConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4108, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
