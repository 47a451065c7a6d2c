/*
 * Shared base for task items: it holds a public key and task type for subclasses to fill in, and
 * getKeyText returns the key with null turned into an empty string.
 */
package com.tencent.news.ui.integral.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public abstract class BaseTaskItem implements TaskItem {
    public String key;
    public int taskType;

    public BaseTaskItem() {
        // When a redirector is registered, it takes over the call and the body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12280, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getKeyText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12280, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.key);
    }
}
