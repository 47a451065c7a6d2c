/*
 * Holds a ret string and an array of VideoAlbumItem entries, serialized with Java serialization.
 * On the local path the getter never yields a null list: getVideolist swaps a null array for an
 * empty one, so callers can loop over the result directly. The redirector check at the start of
 * each method may take the call instead.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class VideoAlbum implements Serializable {
    private static final long serialVersionUID = -9132030652641159810L;
    private String ret;
    private VideoAlbumItem[] videolist;

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35900, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35900, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ret);
        } else {
            this.ret = ret;
        }
    }

    public VideoAlbumItem[] getVideolist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35900, (short) 4);
        if (redirector != null) {
            return (VideoAlbumItem[]) redirector.redirect((short) 4, (Object) this);
        }
        // A null array becomes a stored zero-length array, so a loop over the result runs zero
        // times. The field reference itself is returned, so a caller's writes to elements land in
        // this album.
        if (this.videolist == null) {
            this.videolist = new VideoAlbumItem[0];
        }
        return this.videolist;
    }

    public void setVideolist(VideoAlbumItem[] videolist) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35900, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, videolist);
        } else {
            // The array is stored without a copy and null is allowed; the getter turns null back
            // into an empty array.
            this.videolist = videolist;
        }
    }

    public VideoAlbum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35900, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
