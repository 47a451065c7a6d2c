/*
 * Declares a configuration under the key "wuwei_ww_comment_activity_placeholder", marked for batch
 * loading and saving. Its rows are Data objects that carry an activity id, a content string and a
 * scheme. Each constructor and getter first checks a PatchRedirectCenter redirector (ids 18487 for
 * rows, 18488 for the config).
 */
package com.tencent.news.module.comment.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@WuWeiKey(batchLoad = true, value = "wuwei_ww_comment_activity_placeholder")
@SaveConfig
public class CommentActivityWuweiConfig extends BaseWuWeiConfig<CommentActivityWuweiConfig.Data> {
    /**
     * A fixed serialVersionUID keeps saved instances readable by Java serialization as long as the
     * class stays compatible.
     */
    private static final long serialVersionUID = -4961178373371377100L;

    /**
     * The three fields are only read here: the class declares no setters, and each getter returns
     * null for a field that was never filled.
     */
    public static class Data extends BaseWuWeiConfig.WuWeiConfigRow {
        /**
         * Data carries its own fixed serialVersionUID for the same reason as the outer config.
         */
        private static final long serialVersionUID = 7627752406051151476L;
        private String activityId;
        private String content;
        private String scheme;

        public Data() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18487, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this);
            }
        }

        public String getActivityId() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18487, (short) 2);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) this) : this.activityId;
        }

        public String getContent() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18487, (short) 3);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : this.content;
        }

        public String getScheme() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18487, (short) 4);
            return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, (Object) this) : this.scheme;
        }
    }

    /**
     * The constructor does nothing beyond the redirector check.
     */
    public CommentActivityWuweiConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18488, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }
}
