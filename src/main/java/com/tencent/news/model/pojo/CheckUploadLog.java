/*
 * Groups an int error code, a message string and a nested Data holding a status flag and an int
 * time, all Java-serializable. Both constructors only consult PatchRedirectCenter, so the fields
 * keep Java defaults until assigned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CheckUploadLog implements Serializable {
    public Data data;
    public int error;
    public String msg;

    public CheckUploadLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35595, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Nested payload, serializable so the whole object graph can be serialized together.
     */
    public static class Data implements Serializable {
        public boolean status;
        public int time;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35594, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

}
