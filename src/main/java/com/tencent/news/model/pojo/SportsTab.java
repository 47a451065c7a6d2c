/*
 * Holds one sports tab's id, name, type, nested RoseNewTab detail and an interval read from the
 * JSON key time_interval, with getKeyLog building a short label from the id and name.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SportsTab implements Serializable {
    private static final long serialVersionUID = 3554832871148856273L;
    @SerializedName("time_interval")
    public int autoUpdateInterval;
    public RoseNewTab tab_detail;
    public String tab_id;
    public String tab_name;
    public int tab_type;

    public SportsTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32457, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getKeyLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32457, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // e.g. tab_id "t1" and tab_name "Home" give "t1(Home)"; a null field prints as "null"
        // through string concatenation.
        return this.tab_id + "(" + this.tab_name + ")";
    }
}
