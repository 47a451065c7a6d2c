/*
 * User record carried by open params, queries, follow calls and click params, and made
 * Serializable so it can travel as one object. Fields are public and mutable. Only the
 * two-argument constructor fills any fields, and toString renders a subset of them.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MiniCardUidInfo implements Serializable {
    public String businessUid;
    public int clientType;
    public String coral_uid;
    public String coral_uin;
    public String headUrl;
    public boolean mIsForbiddenState;
    public boolean mIsRoomAdmin;
    public String media_id;
    public String nick;
    public String thirdUid;
    public long uid;

    public MiniCardUidInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33268, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // When a redirector is returned for this method, its result replaces the built string
        // entirely.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33268, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this);
        }
        // The string leaves out coral_uid, coral_uin, media_id and thirdUid, and null strings
        // print as "null". For example, uid 42 and businessUid "b" with the rest at defaults give
        // [MiniCardUidInfo:uid=42;businessUid=b:isAdmin=false:isForbidden=false:clientType=0:headUrl=null:nick=null].
        return "[MiniCardUidInfo:uid=" + this.uid + ";businessUid=" + this.businessUid + ":isAdmin=" + this.mIsRoomAdmin + ":isForbidden=" + this.mIsForbiddenState + ":clientType=" + this.clientType + ":headUrl=" + this.headUrl + ":nick=" + this.nick + "]";
    }

    public MiniCardUidInfo(long uid, String businessUid) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33268, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, Long.valueOf(uid), businessUid});
            // Returning here leaves uid at 0 and businessUid null unless the redirector assigns
            // them.
            return;
        }
        this.uid = uid;
        this.businessUid = businessUid;
    }
}
