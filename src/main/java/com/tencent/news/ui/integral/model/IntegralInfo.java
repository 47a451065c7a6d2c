/*
 * Serializable element of IntegralRemoteConfig.task_list, holding public fields. Construction
 * leaves ints at 0, booleans false and the other strings null, and sets tip_msg to an empty string
 * unless a patch redirector handles the constructor instead.
 */
package com.tencent.news.ui.integral.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class IntegralInfo implements Serializable {
    private static final long serialVersionUID = 5300215441724664957L;
    public String desc;
    public int gradient;
    public String icon;
    public int points;
    public boolean show_enable;
    public int show_time;
    public String task_cycle;
    public boolean task_enable;
    public int task_quota;
    public int task_type;
    public String tip_msg;
    public boolean tip_enable;
    public String version_req;

    public IntegralInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35247, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.tip_msg = "";
        }
    }
}
