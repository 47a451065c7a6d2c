/*
 * Describes one tab with an id and a name, both public fields. Both getters pass their field
 * through StringUtil.safeString before returning it. Each method first checks PatchRedirectCenter
 * for a redirector keyed by 36094 and its own index. There are no setters, so any assignment goes
 * straight to the fields.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TopicTab implements Serializable {
    private static final long serialVersionUID = -8693788578257190917L;
    public String id;
    public String name;

    public TopicTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36094, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36094, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Only the value returned here passes through StringUtil.safeString. The public field
        // keeps whatever was assigned to it, including null.
        return StringUtil.safeString(this.id);
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36094, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.safeString(this.name);
    }
}
