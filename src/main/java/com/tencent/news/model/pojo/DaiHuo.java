/*
 * Serializable bean holding two string ids with a getter and a setter for each. Both fields start
 * null, and the setters store whatever they receive, including null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class structure. Adding
 * or removing members changes the derived value, and objects serialized by the old shape then fail
 * to deserialize.
 */
public class DaiHuo implements Serializable {
    private String daihuo_id;
    private String product_id;

    public DaiHuo() {
        // When a redirector exists for index 1, it is given the new instance. The fields remain
        // null either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35613, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public String getDaihuo_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35613, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return this.daihuo_id;
    }

    public String getProduct_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35613, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return this.product_id;
    }

    /**
     * Stores str without any check. Reading it back through getDaihuo_id returns the same
     * reference.
     */
    public void setDaihuo_id(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35613, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.daihuo_id = str;
        }
    }

    public void setProduct_id(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35613, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.product_id = str;
        }
    }
}
