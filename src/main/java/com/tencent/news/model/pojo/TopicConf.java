/*
 * Holds a single topic popup flag string behind a getter and setter; the constructor and both
 * accessors first defer to a PatchRedirectCenter redirector when one is registered, and otherwise
 * just read or assign the field.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TopicConf implements Serializable {
    private static final long serialVersionUID = -3284251733844041392L;
    private String topic_popup_flag;

    public TopicConf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35222, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getTopicPopupFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35222, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Returns null until a value is set, since neither the constructor nor this getter
        // supplies a default.
        return this.topic_popup_flag;
    }

    public void setTopicPopupFlag(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35222, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        this.topic_popup_flag = str;
    }
}
