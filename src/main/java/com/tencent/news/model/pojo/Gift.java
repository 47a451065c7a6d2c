/*
 * Serializable gift record whose JSON key abstract maps to the field bstract, with getters for
 * most fields and setters for code, pwd and status. The status field takes one of three codes
 * declared here. Every accessor first asks the patch redirector and returns its result when one
 * exists. Otherwise it reads or writes the field directly, with no null guard or validation.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Gift implements Serializable {
    /**
     * Codes for the status field, 0 to 2; setStatus stores any int without checking that it falls
     * in this range.
     */
    public static final int GIFT_STATUS_GET_OUT = 2;
    public static final int GIFT_STATUS_HAS_GET = 1;
    public static final int GIFT_STATUS_NOT_GET = 0;
    public static final long serialVersionUID = 6794964171665806718L;
    /**
     * abstract is a reserved word in Java and cannot name a field, so Gson maps the JSON key
     * abstract onto bstract.
     */
    @SerializedName("abstract")
    public String bstract;
    public String code;
    public String id;
    public String name;
    public String pic;
    public String pwd;
    public int status;

    public Gift() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getBstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Returns the value bound from the abstract key, or null when the payload had none.
        return this.bstract;
    }

    public String getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return this.code;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.id;
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.name;
    }

    public String getPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.pic;
    }

    public int getStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Reads back exactly what setStatus stored; for example, after
        // setStatus(GIFT_STATUS_HAS_GET) this returns 1.
        return this.status;
    }

    public void setCode(String code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, code);
            return;
        }
        // Overwrites the code with no check, so passing null clears it.
        this.code = code;
    }

    public void setPwd(String pwd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, pwd);
            return;
        }
        // Stores pwd as given; null is accepted.
        this.pwd = pwd;
    }

    public void setStatus(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35650, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, status);
            return;
        }
        this.status = status;
    }
}
