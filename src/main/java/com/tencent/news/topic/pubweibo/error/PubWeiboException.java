/*
 * Checked exception for failures during publishing, carrying a stage number and a message. build
 * is a static shortcut to the constructor, and toString renders the exception as JSON through
 * Gson.
 */
package com.tencent.news.topic.pubweibo.error;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PubWeiboException extends Exception {
    private String mErrorMsg;
    private int mErrorStage;

    /**
     * super() is called with no message, so Throwable.getMessage stays null and the text is read
     * only through getErrorMsg. On the patched path both fields keep their defaults.
     */
    public PubWeiboException(int errorStage, String errorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5169, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, errorStage, errorMsg);
            return;
        }
        mErrorStage = errorStage;
        mErrorMsg = errorMsg;
    }

    public static PubWeiboException build(int errorStage, String errorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5169, (short) 2);
        if (redirector != null) {
            return (PubWeiboException) redirector.redirect((short) 2, new Object[]{Integer.valueOf(errorStage), errorMsg});
        }
        return new PubWeiboException(errorStage, errorMsg);
    }


    public String getErrorMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5169, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return mErrorMsg;
    }

    public int getErrorStage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5169, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return mErrorStage;
    }

    @Override
    public String toString(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5169, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // A new Gson instance is built on each call and serialises this object's fields.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
