/*
 * Holds the reply to a picture upload: status code ret, messages, picture url and md5, a local
 * path, and an array of UploadPicUrl entries. isSuccess and isAccountValid compare ret against
 * fixed codes. getUploadPicUrl picks the first array entry, and getUrls lazily replaces a null
 * array with an empty one. Each method first looks up a redirector under class number 35893 and
 * its own method number, and delegates to it when one is found.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class UploadPicResult implements Serializable {
    /**
     * Same text as the literal isAccountValid compares ret against; that method uses the literal
     * rather than this constant, so both must change together.
     */
    public static final String ERROR_ACCOUNT_VALID = "-1";
    private static final long serialVersionUID = 9086650297579175076L;
    public String info;
    public String mLocalPicPath;
    public String pic_md5;
    public String pic_url;
    public String ret;
    public String retmsg;
    /**
     * May be null when set through setUrls or assigned directly; getUrls and getUploadPicUrl each
     * deal with that case in their own way.
     */
    public UploadPicUrl[] urls;

    /**
     * Builds a one-entry result around a single url, with every string field set to empty rather
     * than null. Because ret is "", isSuccess stays false until setRet is called.
     */
    public UploadPicResult(UploadPicUrl uploadPicUrl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, uploadPicUrl);
            return;
        }
        this.info = "";
        this.pic_md5 = "";
        this.pic_url = "";
        this.ret = "";
        this.retmsg = "";
        this.mLocalPicPath = "";
        // A null argument still yields a one-element array holding null, so getUrls returns length
        // 1 while getUploadPicUrl returns null.
        this.urls = new UploadPicUrl[]{uploadPicUrl};
    }

    public String getInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : StringUtil.nullToEmpty(this.info);
    }

    public String getPic_md5() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, this) : StringUtil.nullToEmpty(this.pic_md5);
    }

    public String getPic_url() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : StringUtil.nullToEmpty(this.pic_url);
    }

    public String getRet() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 5);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 5, this) : StringUtil.nullToEmpty(this.ret);
    }

    public UploadPicUrl getUploadPicUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 7);
        if (iPatchRedirector != null) {
            return (UploadPicUrl) iPatchRedirector.redirect((short) 7, this);
        }
        // Returns null for an array that CollectionUtils.isEmptyArray reports as empty; otherwise
        // only the first element is returned and any further entries are ignored.
        if (CollectionUtils.isEmptyArray(this.urls)) {
            return null;
        }
        return this.urls[0];
    }

    public UploadPicUrl[] getUrls() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 6);
        if (iPatchRedirector != null) {
            return (UploadPicUrl[]) iPatchRedirector.redirect((short) 6, this);
        }
        // Stores the zero-length array back into the field, so later calls return that same
        // instance and callers can iterate without a null check.
        if (this.urls == null) {
            this.urls = new UploadPicUrl[0];
        }
        return this.urls;
    }

    public boolean isAccountValid() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 16);
        // Putting the literal first means a null ret yields false instead of throwing.
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 16, this) : "-1".equals(this.ret);
    }

    public boolean isSuccess() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 15);
        // Success means ret is exactly "0"; "00", " 0", "" and null all count as failure.
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 15, this) : "0".equals(this.ret);
    }

    public void setInfo(String info) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, info);
        } else {
            this.info = info;
        }
    }

    public void setPic_md5(String picMd5) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, picMd5);
        } else {
            this.pic_md5 = picMd5;
        }
    }

    public void setPic_url(String picUrl) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, picUrl);
        } else {
            this.pic_url = picUrl;
        }
    }

    public void setRet(String ret) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, ret);
        } else {
            this.ret = ret;
        }
    }

    public void setRetmsg(String retmsg) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, retmsg);
        } else {
            this.retmsg = retmsg;
        }
    }

    public void setUrls(UploadPicUrl[] uploadPicUrlArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, uploadPicUrlArr);
        } else {
            // The caller's array becomes the field without a copy, and null is accepted.
            this.urls = uploadPicUrlArr;
        }
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35893, (short) 14);
        // Prints the raw fields, so nulls show as "null"; Arrays.toString renders each entry
        // through UploadPicUrl.toString, and mLocalPicPath is not included.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 14, this) : "UploadPicResult [info=" + this.info + ", pic_md5=" + this.pic_md5 + ", pic_url=" + this.pic_url + ", ret=" + this.ret + ", retmsg=" + this.retmsg + ", urls=" + Arrays.toString(this.urls) + "]";
    }
}
