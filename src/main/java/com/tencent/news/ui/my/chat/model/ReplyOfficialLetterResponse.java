/*
 * Holds the result of replying to an official letter as ret and info strings plus an optional
 * sensitive word; the constructor assigns nothing, so the fields come from deserialization or
 * direct assignment.
 */
package com.tencent.news.ui.my.chat.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ReplyOfficialLetterResponse implements Serializable {
    private static final long serialVersionUID = 2781998678052715248L;

    public String ret;
    public String info;

    /**
     * Gson maps this from the JSON key sensitive_word and leaves it null when the key is absent.
     */
    @Nullable
    @SerializedName("sensitive_word")
    public String sensitiveWord;

    public ReplyOfficialLetterResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(209, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
