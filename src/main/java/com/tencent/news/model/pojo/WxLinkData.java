/*
 * A serializable holder for a linked article's title, account name, account avatar, url and
 * content. The fields are public and may be set directly. The getters turn null into an empty
 * string through StringUtil.nullToEmpty, while the setters store the value as given, null
 * included. Each getter and setter first hands off to a PatchRedirectCenter redirector under class
 * id 35954 when one exists, skipping its local body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class WxLinkData implements Serializable {

    public String     title;
    public String     mp_name;
    public String     mp_header; // 头像
    public String     url;           // 微信url

    public String content;

    /**
     * No field is initialised here, so all five start as null until they are set.
     */
    public WxLinkData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reading through a getter rather than the field gives "" for a value that was never set; for
     * example, a fresh instance returns "" here while its content field is null.
     */
    public String getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(content);
    }

    public String getMp_header() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(mp_header);
    }

    public String getMp_name() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(mp_name);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(title);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(url);
    }

    /**
     * There are setters only for content, avatar and title; the name and the url are written
     * through their public fields.
     */
    public void setContent(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 8);
        if (redirector != null) {
            // The early return makes the redirector's handling replace the local assignment, so
            // the field is left unchanged on this path.
            redirector.redirect((short) 8, this, content);
            return;
        }
        this.content = content;
    }

    public void setMp_header(String mp_header) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, mp_header);
            return;
        }
        this.mp_header = mp_header;
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35954, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, title);
            return;
        }
        this.title = title;
    }
}
