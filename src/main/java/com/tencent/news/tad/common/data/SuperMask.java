/*
 * Holds display settings for a card: a show duration, an exposed ratio and four distances (left,
 * right, down and up). The fields are public long and int values filled by Gson from snake_case
 * keys, and any key missing from the JSON leaves its field at 0. Only the constructor consults
 * PatchRedirectCenter.
 */
package com.tencent.news.tad.common.data;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SuperMask implements Serializable {

    @SerializedName("card_show_duration")
    public long cardShowDuration;

    @SerializedName("exposed_ratio")
    public int exposedRatio;

    @SerializedName("dis_left")
    public int disLeft;

    @SerializedName("dis_right")
    public int disRight;

    @SerializedName("dis_down")
    public int disDown;

    @SerializedName("dis_up")
    public int disUp;

    public SuperMask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36174, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
