/*
 * Serializable holder of a pick count that is kept as a string and exposed only as an int through
 * getPickCount.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class DetailExtraModuleEntity implements Serializable {
    private static final long serialVersionUID = -9210252444988569257L;
    private String pickCount;

    public DetailExtraModuleEntity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35615, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Returns -1 when StringUtil.isEmpty reports the string empty or when parsing throws. "12"
     * gives 12, while "abc" or "3000000000" (outside int range) gives -1. A stored "-1" is
     * indistinguishable from missing data.
     */
    public int getPickCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35615, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        if (StringUtil.isEmpty(this.pickCount)) {
            return -1;
        }
        try {
            return Integer.valueOf(this.pickCount).intValue();
        } catch (Throwable th) {
            return -1;
        }
    }
}
