/*
 * An empty class carrying only a @WuWeiKey annotation with a bracketed literal value. It has no
 * fields, and its constructor does nothing beyond an optional redirector call under id 14672.
 */
package com.tencent.news.config.wuwei;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.annotation.WuWeiKey;

@WuWeiKey("[GeneratedConfigsFileHere]")
public class GeneratedWuWeiConfig {

    public GeneratedWuWeiConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14672, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
