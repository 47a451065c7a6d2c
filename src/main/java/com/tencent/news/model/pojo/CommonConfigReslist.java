/*
 * Holds a common configuration payload in public fields: a list of GraySwitchBean entries, two
 * string lists and an AdSwitchConfig. Whoever deserializes or assigns the object fills them.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.grayswitch.GraySwitchBean;

import java.io.Serializable;
import java.util.List;

public class CommonConfigReslist implements Serializable {
    private static final long serialVersionUID = -7389568105284733363L;
    public List<GraySwitchBean> android_gray_switch;
    public List<String> cell_not_hide;
    public AdSwitchConfig open_ad_button_list;
    public List<String> open_wx_wlist;

    public CommonConfigReslist() {
        // If a redirector is registered for this constructor, it receives the new instance. The
        // fields start null either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35212, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
