/*
 * Holds the left and right channel lists that Gson fills from the left_channel and right_channel
 * keys, and answers whether either side has entries and what channel-id string each side reports.
 * isShow combines hasLeftChannel and hasRightChannel, and both boss-string getters share one
 * joining helper. Every method first asks PatchRedirectCenter for a redirector; when one is
 * returned the call is handed to it and the body below is skipped, so the local logic runs only
 * when getRedirector yields null.
 */
package com.tencent.news.model.pojo.landingpage;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 落地页对文引导回流频道对象统一管理，解析、判断逻辑
 */
public class LandingPageBackChannels implements Serializable {

    /**
     * Filled by Gson from the left_channel key; it stays null when the key is absent, which
     * hasLeftChannel and getChannelBossString both treat as no channels.
     */
    @SerializedName("left_channel")
    private ArrayList<ChannelInfo> mLeftChannel;
    @SerializedName("right_channel")
    private ArrayList<ChannelInfo> mRightChannel;

    public LandingPageBackChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * One channel entry; of its fields only chlid is read in this class, to build the boss string.
     */
    public static class ChannelInfo implements Serializable {
        public String chlid;
        public String name;
        public String scheme;

        public ChannelInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35986, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object) this);
            }
        }
    }

    /**
     * Joins each entry's chlid with "|" and no trailing separator: ids a, b, c give "a|b|c", a
     * single id gives just that id, and a null or empty list gives "". A null chlid is appended by
     * StringBuilder as the text null.
     */
    private String getChannelBossString(ArrayList<ChannelInfo> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this, (Object) channels);
        }
        if (channels == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        int channelSize = channels.size();
        for (int i = 0; i < channelSize; i++) {
            stringBuilder.append((channels.get(i).chlid));
            if (i != channelSize - 1) {
                stringBuilder.append("|");
            }
        }
        return stringBuilder.toString();
    }

    public ArrayList<ChannelInfo> getLeftChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 5);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 5, (Object) this);
        }
        return mLeftChannel;
    }

    public String getLeftChannelBossString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        return getChannelBossString(mLeftChannel);
    }

    public ArrayList<ChannelInfo> getRightChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 6);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 6, (Object) this);
        }
        return mRightChannel;
    }

    public String getRightChannelBossString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this);
        }
        return getChannelBossString(mRightChannel);
    }

    public boolean hasLeftChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        // Null and empty lists both count as no channel, as judged by CollectionUtils.isEmpty.
        return !CollectionUtils.isEmpty(mLeftChannel);
    }

    public boolean hasRightChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue();
        }
        return !CollectionUtils.isEmpty(mRightChannel);
    }

    public boolean isShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        // True when at least one side has an entry; a response with both keys missing or empty
        // yields false.
        return hasLeftChannel() || hasRightChannel();
    }

    /**
     * Stores both passed lists as they are, so later changes to them show through; when a
     * redirector exists the fields keep their old values.
     */
    @VisibleForTesting
    public void setChannels(ArrayList<ChannelInfo> mLeftChannel, ArrayList<ChannelInfo> mRightChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35987, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, mLeftChannel, mRightChannel);
        } else {
            this.mLeftChannel = mLeftChannel;
            this.mRightChannel = mRightChannel;
        }
    }
}
