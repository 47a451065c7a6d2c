/*
 * Represents one related search word with a display query and an icon type. getWord returns the
 * query passed through StringUtil.nullToEmpty, and isHot tests the icon type. Both methods and the
 * constructor defer to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 相关词
 *<pre>
 *  icon_type        图标类型 hot   热词
 *  query            显示文本
 *</pre>
 */

public class RelatedSearchWord implements Serializable{

    /**
     * 图标类型 hot   热词
     */
    public String icon_type;
    /**
     * 显示文本
     */
    public String query;

    public RelatedSearchWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35837, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35837, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(query);
    }

    public boolean isHot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35837, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Calling equals on the literal keeps a null icon_type from throwing and yields false. The
        // match is case-sensitive, so "HOT" is also false.
        return "hot".equals(icon_type);
    }
}
