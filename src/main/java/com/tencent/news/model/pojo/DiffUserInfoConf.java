/*
 * Serializable holder for one public list of strings, head_diff_domain. The list starts null and
 * is filled by whoever deserializes or assigns it.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class DiffUserInfoConf implements Serializable {
    public List<String> head_diff_domain;

    public DiffUserInfoConf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35617, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
