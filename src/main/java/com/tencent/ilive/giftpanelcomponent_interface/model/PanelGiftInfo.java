/*
 * Describes one gift as shown in the panel: id, name, icons, price, type, tag and timestamp, plus
 * stock, expiry, source, tab, effect lists, priority and red-dot flag. It is handed to
 * GiftInfoCallback and GiftLoadCallback and grouped in QueryAllGiftRsp. The constructor gives both
 * effect lists empty ArrayLists, so callers can add to them without a null check.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 礼物信息
 */
public class PanelGiftInfo implements Serializable {

    public static final int GIFT_TYPE_COMBO = 101;//可连击

    public int mGiftId;
    public String mGiftName;
    public String mSmallIcon;
    public String mBigIcon;
    public int mPrice;
    public String mTagUrl;
    public int mGiftType;
    public long mTimestamp;

    public String activeIcon;//角标
    public int totalCount;//剩余数量
    public int expiryCount;//临近过期数量
    public int fromType;//礼物来源
    public long expiryTimeStamp;//失效时间

    public int mTabId;

    /**
     * Holds plain Objects; for Java serialization of this Serializable class to succeed, each
     * element must itself be serializable.
     */
    public ArrayList<Object> mClickEffectList;
    public ArrayList<Object> mNewEffectList;
    public int mPriority; //优先级
    public boolean needShowRedDot;  //是否显示小红点

    public PanelGiftInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33448, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // This return skips the defaults below, so on the redirected path both effect lists
            // stay null unless the redirector creates them.
            return;
        }
        fromType = 0;
        mClickEffectList = new ArrayList<>();
        mNewEffectList = new ArrayList<>();
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33448, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Prints only id, name, price, type, tab id and small icon; counts, expiry, effect lists
        // and flags are left out.
        return "GiftInfo{"
                + "mGiftId=" + mGiftId
                + ", mGiftName='" + mGiftName
                + ", mPrice=" + mPrice
                + ", mGiftType=" + mGiftType
                + ", tabId=" + mTabId
                + ", mSmallIcon='" + mSmallIcon + "'}";
    }

}
