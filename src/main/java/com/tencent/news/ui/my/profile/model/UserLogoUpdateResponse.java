/*
 * Response model extending TNBaseModel whose data field holds a nested Data with two picture
 * strings. Data implements Serializable itself and declares its own serialVersionUID.
 */
package com.tencent.news.ui.my.profile.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;

/**
 * update logo response.
 *
 */
public class UserLogoUpdateResponse extends TNBaseModel {
    private static final long serialVersionUID = -7124777153118110350L;

    /**
     * Null until something assigns it, so readers must check it before reading smallPic or bigPic.
     */
    public Data data;

    public UserLogoUpdateResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29075, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 3322749283872804369L;

        public String smallPic;
        public String bigPic;

        /**
         * Leaves smallPic and bigPic null; the constructor only passes the call to a redirector
         * when one exists.
         */
        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29074, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

}
