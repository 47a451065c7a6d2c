/*
 * Describes one album entry: a play count string, a duration string and a VideoValue. isAvailable
 * decides whether the entry is usable by checking that the video's vid is non-empty. It reaches
 * the video through getVideo, which creates a VideoValue when none is set.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class VideoAlbumItem implements Serializable {
    private static final long serialVersionUID = -9132030652641159810L;
    private String playcount;
    private String timelen;
    private VideoValue video;

    public String getPlaycount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35901, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        // The play count goes through StringUtil.zeroIfEmpty, while timelen goes through
        // nullToEmpty.
        return StringUtil.zeroIfEmpty(this.playcount);
    }

    public VideoValue getVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35901, (short) 2);
        if (redirector != null) {
            return (VideoValue) redirector.redirect((short) 2, (Object) this);
        }
        // Stores a new VideoValue on the first read, so even a call to isAvailable can fill this
        // field.
        if (this.video == null) {
            this.video = new VideoValue();
        }
        return this.video;
    }

    public String getTimelen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35901, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return StringUtil.nullToEmpty(this.timelen);
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35901, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue();
        }
        // Reads through getVideo, so an unset video counts as an empty one.
        if (getVideo().getVid().length() > 0) {
            // A vid of one or more characters counts; an empty vid falls through to false.
            return true;
        }
        return false;
    }

    public VideoAlbumItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35901, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
