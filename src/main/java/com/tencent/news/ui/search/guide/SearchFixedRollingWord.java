/*
 * Serializable record for one rolling search word, with its start and end times, source, trace id
 * and jump scheme.
 */
package com.tencent.news.ui.search.guide;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SearchFixedRollingWord implements Serializable {
    private static final long serialVersionUID = -4653476054908918353L;
    public long endTime;
    public String from;

    /**
     * Gson fills this field from the JSON key scheme.
     */
    @SerializedName("scheme")
    public String jumpScheme;
    public long startTime;
    public String traceId;
    public String word;

    public SearchFixedRollingWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36222, (short) 1);
        if (redirector != null) {
            // Only the redirector is invoked; nothing else is initialized, so every field starts
            // at its Java default.
            redirector.redirect((short) 1, this);
        }
    }
}
