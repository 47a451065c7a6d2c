/*
 * Response model extending TNBaseModel whose payload sits in data, a UCEntryData, next to a
 * private info string. The constructor hands off to a registered redirector if one exists.
 */
package com.tencent.news.ui.my.bean;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

public class UCEntry extends TNBaseModel {
    private static final long serialVersionUID = 6054381216945338990L;
    private String info;
    public UCEntryData data;

    public UCEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28784, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
