/*
 * Data holder for a guide: a type code, a main text and a list of recommendation strings, filled
 * by Gson and marked Serializable.
 */
package com.tencent.news.comment;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class Guide implements Serializable {
    public int type;           // 引导类型
    /**
     * SerializedName maps the JSON keys main_word and rec_list onto these fields, while type keeps
     * its own field name as its key.
     */
    @SerializedName("main_word")
    public String mainWord;     // 主文案
    @SerializedName("rec_list")
    public List<String> recList; // 推荐列表

    public Guide() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35409, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
