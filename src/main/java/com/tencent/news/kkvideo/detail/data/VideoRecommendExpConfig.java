/*
 * Serializable configuration for a video recommendation experiment: a hit flag, a list of Rule
 * entries and a raw string array, where each Rule pairs a start and end duration with a percent.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoRecommendExpConfig implements Serializable {
    public int isHit;
    public List<Rule> rules;
    public String[] rule;

    public static class Rule implements Serializable {
        public int endDuration;
        public float percent;
        public int startDuration;

        /**
         * When redirected, this constructor is skipped entirely, leaving all three fields at zero.
         */
        public Rule(int startDuration, int endDuration, float percent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16239, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1,
                        new Object[]{this, Integer.valueOf(startDuration), Integer.valueOf(endDuration),
                        Float.valueOf(percent)});
                return;
            }
            this.startDuration = startDuration;
            this.endDuration = endDuration;
            this.percent = percent;
        }
    }

    public VideoRecommendExpConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16240, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // rules starts as an empty list, so it is non-null after normal construction; rule is left
        // null.
        this.rules = new ArrayList();
    }
}
