/*
 * Holds a quoted text and its source in two public serializable string fields. The constructor
 * only consults PatchRedirectCenter and sets nothing itself.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class QuoteItem implements Serializable{
    
    private static final long serialVersionUID = -8511135492999999194L;
    public String source;
    public String text;
    
    public QuoteItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35814, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
