/*
 * Holds a log upload reply as a message string and an integer retcode, with a no-argument
 * constructor that defers to a redirector keyed 35892 when one is present.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UploadLogResult implements Serializable {
    public String msg;
    public int retcode;

    public UploadLogResult() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35892, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
