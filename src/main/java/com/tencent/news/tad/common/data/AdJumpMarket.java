/*
 * Describes an app-market jump: a list of package names, a deep link and a jump type, which Gson
 * maps from snake_case JSON keys onto private fields. Every accessor first asks
 * PatchRedirectCenter for a redirector under its own short index and delegates to it if one is
 * present; otherwise it reads or writes the field directly. The package-name getter hands back the
 * stored list reference, so a caller that modifies it changes this object.
 */
package com.tencent.news.tad.common.data;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class AdJumpMarket implements Serializable {

    /**
     * These are the values expected in marketJumpType. An int field whose key is missing from the
     * JSON stays 0, so a missing key reads as TYPE_NOT_JUMP.
     */
    public static final int TYPE_NOT_JUMP = 0;  /* 不跳转 */
    public static final int TERMINAL_JUMP = 1;  /* 终端跳转 */
    public static final int XIJING_JUMP = 2;

    /**
     * This is null when the JSON has no market_package_name key, so callers must check it before
     * iterating.
     */
    @SerializedName("market_package_name")
    private ArrayList<String> marketPackageName;

    @SerializedName("market_deep_link")
    private String marketDeepLink;

    @SerializedName("market_jump_type")
    private int marketJumpType;

    public AdJumpMarket() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getMarketDeepLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return marketDeepLink;
    }

    /**
     * The redirect indices here don't follow declaration order (jump type is 4, package name is 3,
     * setters are 5 to 7), so each index must stay paired with its own method when members are
     * edited.
     */
    public int getMarketJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return marketJumpType;
    }

    public ArrayList<String> getMarketPackageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 3);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 3, this);
        }
        return marketPackageName;
    }

    /**
     * Setters return right after delegating, so a redirected call never writes the field itself.
     */
    public void setMarketDeepLink(String marketDeepLink) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, marketDeepLink);
            return;
        }
        this.marketDeepLink = marketDeepLink;
    }

    public void setMarketJumpType(int marketJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, marketJumpType);
            return;
        }
        this.marketJumpType = marketJumpType;
    }

    public void setMarketPackageName(ArrayList<String> marketPackageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28722, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, marketPackageName);
            return;
        }
        this.marketPackageName = marketPackageName;
    }
}
