/*
 * Holds one audience member as public fields that callers write directly. equals and hashCode
 * compare only uid, so two objects with the same uid count as one user in sets and list lookups.
 * Each method first hands off to a redirector under key 33619 if PatchRedirectCenter returns one.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudienceUser {
    public long uid;
    public String nickName;
    public String headUrl;
    public int fansLevel;
    public int role;
    public boolean isFollowed;
    public boolean isPopular;
    public String signature;
    public int level;
    public String badge;
    public String extInfo;
    /** Set for users taken from the room's audience service (present in the room). */
    public boolean isOnline;
    /** Set for users of the room's rank list; the lists show them first, with a crown. */
    public boolean isRankUser;

    /**
     * The local path sets both flags to false, matching their Java default; every other field
     * keeps its default of 0, false or null.
     */
    public AudienceUser() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(33619, (short) 1);
        if (patchRedirector == null) {
            this.isFollowed = false;
            this.isPopular = false;
        } else {
            patchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(33619, (short) 2);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 2, this, obj)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudienceUser)) {
            // For an object that is not an AudienceUser this falls back to Object.equals, which is
            // identity; identity already failed above, so the result is false.
            return super.equals(obj);
        }
        return this.uid == ((AudienceUser) obj).uid;
    }

    @Override
    public int hashCode() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(33619, (short) 3);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 3, this)).intValue();
        }
        // Folds the 64-bit uid into an int the way Long.hashCode does, which keeps it consistent
        // with equals. For example, uid 0x100000002 XOR its top half 1 gives 0x100000003, and
        // truncating to int leaves 3.
        return (int) (this.uid ^ (this.uid >>> 32));
    }
}
