/*
 * Serializable holder pairing a title string with a list of Item. It has no behaviour beyond its
 * constructor, which defers to a PatchRedirectCenter redirector when one is present.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class NewsDetailRelateModuleInsertWeibo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 6763878920070005332L;
    public List<Item> newslist;
    public String title;

    public NewsDetailRelateModuleInsertWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35757, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
