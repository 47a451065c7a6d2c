/*
 * Holds a server reply message: a public text, an optional sensitive word and error tips, plus
 * private id, time, ret and ruin strings. Of the private strings, only ret has an accessor.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class MsgRet implements Serializable {
    private static final long serialVersionUID = -3566427924551337573L;

    public String msg;
    private String msgId;
    private String time;
    private String ret;
    private String ruin;

    /**
     * Gson fills this from the JSON key sensitive_word rather than from the field name.
     */
    @SerializedName("sensitive_word")
    @Nullable
    public String sensitiveWord;
    @Nullable
    public TNBaseModel.ErrorTips errorTips;

    public MsgRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(122, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(122, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A missing ret comes back as an empty string, so callers can compare it without a null
        // check.
        return StringUtil.nullToEmpty(ret);
    }
}
