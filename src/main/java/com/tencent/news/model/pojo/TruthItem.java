/*
 * Java-serializable holder for a list of Data entries, each pairing a contentTitle with its
 * content text; both constructors only consult PatchRedirectCenter and otherwise leave every field
 * null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class TruthItem implements Serializable {
    private static final long serialVersionUID = -6722308680281506628L;
    /**
     * Not initialised, so it stays null until assigned; callers must check before iterating.
     */
    public List<Data> data;

    public TruthItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35888, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = -1704695933756528809L;
        public String content;
        public String contentTitle;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35887, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
