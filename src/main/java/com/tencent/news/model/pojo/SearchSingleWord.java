/*
 * Holds one search word with a light and a dark colour string, exposed through getters that each
 * first ask PatchRedirectCenter for a redirector and, when one is returned, hand the call to it
 * instead of running their own body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 搜索单词及其颜色
 */
public class SearchSingleWord implements Serializable {
    private static final long serialVersionUID = -8679680493421662924L;
    private String col;
    private String colDark;
    private String word;

    public SearchSingleWord() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26226, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds the colour by prefixing '#' to col after StringUtil.nullToEmpty, so a stored FF6600
     * comes back as #FF6600; a stored value that already has '#' would come back with two.
     */
    public String getCol() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26226, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, this) : "#" + StringUtil.nullToEmpty(this.col);
    }

    public String getColDark() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26226, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : "#" + StringUtil.nullToEmpty(this.colDark);
    }

    public String getWord() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26226, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, this) : StringUtil.nullToEmpty(this.word);
    }
}
