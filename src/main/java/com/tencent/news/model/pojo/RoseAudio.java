/*
 * Describes one audio entry by id, URL, name, description, icon, status and start and end times.
 * Only the URL, name and status have getters here. Each reads its field through
 * StringUtil.emptyIfNull instead of returning it directly, unless PatchRedirectCenter supplies a
 * redirector for class id 32404.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseAudio implements Serializable {
    private static final long serialVersionUID = 4674870295909711715L;
    private String audioId;
    private String audioUrl;
    private String desc;
    private String endTime;
    private String icon;
    private String name;
    private String startTime;
    private String status;

    public RoseAudio() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32404, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Redirect indices are fixed per method, not by position in the class: this getter uses 4
     * while getName uses 2.
     */
    public String getAudioUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32404, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, (Object) this) : StringUtil.emptyIfNull(this.audioUrl);
    }

    public String getName() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32404, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) this) : StringUtil.emptyIfNull(this.name);
    }

    public String getStatus() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32404, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : StringUtil.emptyIfNull(this.status);
    }
}
