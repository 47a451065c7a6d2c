/*
 * Serializable payload of three string lists, om, user and topic. The constructor sets none of
 * them, so each list stays null until assigned or deserialized.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class MyFocusDataForApi implements Serializable {

    private static final long serialVersionUID = 1919378656646699397L;

    public List<String> om;
    public List<String> user;
    public List<String> topic;

    public MyFocusDataForApi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27728, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
