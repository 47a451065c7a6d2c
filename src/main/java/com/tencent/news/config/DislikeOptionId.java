/*
 * Holds two string dislike-option ids and a helper that reports whether a list of DislikeOption
 * entries contains one with a given id. Before running its own logic, containsDislikeOption defers
 * to any redirector that PatchRedirectCenter returns for id 35432, index 2.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@Retention(RetentionPolicy.SOURCE)
public @interface DislikeOptionId {
    String REPORT = "60011";
    String UNSUBSCRIBE = "50011";

    class DislikeOptionChecks {
        public static boolean containsDislikeOption(List<DislikeOption> options, @DislikeOptionId String optionId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35432, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, options, optionId);
            }
            // An empty list or an empty id returns false before the loop runs.
            if (CollectionUtils.isEmpty(options) || StringUtil.isEmpty(optionId)) {
                return false;
            }
            for (DislikeOption option : options) {
                // Null entries are skipped, and the first entry whose id matches under
                // StringUtil.isEqualNonEmpty ends the scan with true.
                if (option != null && StringUtil.isEqualNonEmpty(optionId, option.getId())) {
                    return true;
                }
            }
            return false;
        }
    }
}
