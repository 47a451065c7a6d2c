/*
 * Serializable holder for a live room's play, anchor and room details, marked @Keep so code
 * shrinking neither removes nor renames it. The anchor and room getters never return null from
 * their own bodies: a missing section is replaced by a new default object. Because getRoomId goes
 * through getRoomInfo, it gives 0 when no room section exists. The three nested classes are plain
 * field holders with only the redirector check in their constructors.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

@Keep
public class ILiveInfo implements Serializable {
    /**
     * Public and read directly, unlike the other two sections, so it can be null and callers must
     * check it themselves.
     */
    public PlayInfo play_info;
    private AnchorInfo anchor_info;
    private RoomInfo room_info;

    public ILiveInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32464, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public AnchorInfo getAnchorInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32464, (short) 3);
        if (redirector != null) {
            return (AnchorInfo) redirector.redirect((short) 3, (Object) this);
        }
        // When anchor_info is null, a new AnchorInfo is built on each call and is not stored.
        // Changes made to that returned object are therefore lost.
        return anchor_info == null ? new AnchorInfo() : anchor_info;
    }

    public long getRoomId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32464, (short) 4);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 4, (Object) this)).longValue();
        }
        // Reading through getRoomInfo turns a missing room section into room_id 0 instead of a
        // NullPointerException.
        return getRoomInfo().room_id;
    }

    public RoomInfo getRoomInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32464, (short) 2);
        if (redirector != null) {
            return (RoomInfo) redirector.redirect((short) 2, (Object) this);
        }
        return room_info == null ? new RoomInfo() : room_info;
    }

    @Keep
    public static class PlayInfo implements Serializable {
        private static final long serialVersionUID = -221671832671013673L;
        public String appid;

        public PlayInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32462, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this);
            }
        }
    }

    @Keep
    public static class RoomInfo implements Serializable {
        /**
         * Java defaults this to 0, which is also what getRoomId reports for a default RoomInfo.
         */
        public long room_id;
        public String room_title;
        public int room_state;

        public RoomInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32463, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this);
            }
        }
    }

    @Keep
    public static class AnchorInfo implements Serializable {
        public String anchor_name;
        public String anchor_icon;

        public long anchor_uid;
        public long explicit_id;

        public AnchorInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32461, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this);
            }
        }
    }
}
