/*
 * Reads a per-album integer count from the shared preferences file "album_radio_count", keyed
 * directly by the album id. One instance is built when the class loads and handed out by
 * getInstance. Every method first asks PatchRedirectCenter for a redirector; when one is returned,
 * the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.audio.list;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class AlbumRadioCounter {

    public static final AlbumRadioCounter INSTANCE;

    static {
        // When a redirector exists at class load, INSTANCE stays null, so getInstance can only
        // hand out an object if its own redirector supplies one.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22904, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            INSTANCE = null;
        } else {
            INSTANCE = new AlbumRadioCounter();
        }
    }


    public static AlbumRadioCounter getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22904, (short) 2);
        if (redirector != null) {
            return (AlbumRadioCounter) redirector.redirect((short) 2);
        }
        return INSTANCE;
    }

    public AlbumRadioCounter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22904, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getRadioCount(String albumId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22904, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, albumId);
        }
        // An album id that was never stored yields 0.
        return getPrefs().getInt(albumId, 0);
    }

    public final SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22904, (short) 3);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 3, this);
        }
        // The preferences are looked up by name on every call rather than kept in a field.
        return AppUtil.getSharedPreferences("album_radio_count", 0);
    }

}
