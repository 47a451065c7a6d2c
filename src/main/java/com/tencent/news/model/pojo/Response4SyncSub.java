/*
 * Generic subscription-sync response with info text, a SyncSubResponseData<T> payload and
 * constants for four error codes. isKnownErrorCode tests an int against those four. Like the
 * getter, it defers to a redirector for class id 26225 when PatchRedirectCenter returns one.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Response4SyncSub<T> extends TNBaseModel {
    public static final int IS_FORBIDDEN = 400408;
    public static final int IS_LIMITED = 400401;
    public static final int IS_MY_BLACK = -3;
    public static final int IS_UNSAFE = 400407;
    private static final long serialVersionUID = 505483231892464655L;
    public SyncSubResponseData<T> data;
    public String info;

    public Response4SyncSub() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26225, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public SyncSubResponseData<T> getData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26225, (short) 2);
        return iPatchRedirector != null ? (SyncSubResponseData) iPatchRedirector.redirect((short) 2, (Object) this) : this.data;
    }

    /**
     * True only for -3, 400401, 400407 and 400408, which equal the constants above; for example,
     * 400401 gives true and 400400 gives false. The check uses literals rather than the constants,
     * so a changed constant must be changed here as well.
     */
    public static boolean isKnownErrorCode(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26225, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, new Object[]{Integer.valueOf(i)})).booleanValue();
        }
        if (-3 == i || 400408 == i || 400407 == i || 400401 == i) {
            return true;
        }
        return false;
    }
}
