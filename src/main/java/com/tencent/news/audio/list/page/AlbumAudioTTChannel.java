/*
 * Presents an audio album as a channel. The constructor takes the album's name and id from a
 * GuestInfo and forms the channel id by prefixing the album id with "news_album_audio"; static
 * helpers recognise such ids and strip the prefix off again. The GuestInfo is kept so
 * getChannelExtraData can return it, and the other overrides return fixed page key, channel type,
 * cache type and album flag values. Each method first defers to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.audio.list.page;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.model.pojo.GuestInfo;

public class AlbumAudioTTChannel extends TingTingChannel {

    public static final String CHANNEL_PAGE_KEY = "albumAudioPage";
    private static final long serialVersionUID = -7201278720819239251L;
    /**
     * Returned only by getChannelExtraData for type 3.
     */
    private GuestInfo mGuestInfo;

    public AlbumAudioTTChannel(@NonNull GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestInfo);
            return;
        }
        chlname = guestInfo.getAudioAlbumName();
        chlid = getAlbumAudioChlid(guestInfo.getAudioAlbumId());
        mGuestInfo = guestInfo;
    }

    public static String getAlbumAudioChlid(final String aid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, aid);
        }
        // An aid of "123" gives "news_album_audio123".
        return "news_album_audio" + aid;
    }

    public static String getAlbumAudioOrigChlid(final String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, chlid);
        }
        // Reverses getAlbumAudioChlid: "news_album_audio123" gives "123". Ids without the prefix,
        // including null and empty ones, come back unchanged.
        return isAlbumAudioChannel(chlid) ? chlid.substring("news_album_audio".length()) : chlid;
    }

    public static boolean isAlbumAudioChannel(final String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, chlid);
        }
        // Null or empty ids return false here, so startsWith is never called on null.
        if (TextUtils.isEmpty(chlid)) {
            return false;
        }
        return chlid.startsWith("news_album_audio");
    }

    @Override
    public Object getChannelExtraData(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, type);
        }
        // Only type 3 yields the album's GuestInfo; every other type gets null.
        if (type == 3) {
            return mGuestInfo;
        }
        return null;
    }

    @Override
    public int getCacheType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 17;
    }

    @Override
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return CHANNEL_PAGE_KEY;
    }

    @Override
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "album_audio";
    }

    @Override
    public boolean isAlbumTT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22961, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return true;
    }
}
