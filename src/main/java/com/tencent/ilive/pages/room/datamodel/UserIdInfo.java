/*
 * Mutable record of a user's identity and display data, filled in through its public fields;
 * ClickUserHeadEvent copies one into its own fields and builds a fresh one when read back.
 */
package com.tencent.ilive.pages.room.datamodel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserIdInfo {

    /**
     * 用户uid
     */
    public long uid;
    /**
     * 用户业务id
     */
    public String businessUid;
    /**
     * 初始clienttype
     */
    public int initialClientType;

    /**
     * 用户昵称
     * */
    public String nick;

    /**
     * 用户头像
     * */
    public String headUrl;

    /**
     * No field is set on either path, so uid and initialClientType start at 0 and the strings
     * start at null until a caller assigns them.
     */
    public UserIdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
