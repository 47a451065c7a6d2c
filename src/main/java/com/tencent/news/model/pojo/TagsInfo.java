/*
 * Holds a name plus two image strings, one for day and one for night display. Getters exist only
 * for the two images and pass them through StringUtil.nullToEmpty; name is read as the public
 * field. Methods consult PatchRedirectCenter under class number 35882.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TagsInfo implements Serializable {
    private static final long serialVersionUID = 6396038837534856320L;
    public String name;
    public String dayimg;
    public String nightimg;

    public TagsInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35882, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDayimg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35882, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(dayimg);
    }

    public String getNightimg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35882, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(nightimg);
    }

}
