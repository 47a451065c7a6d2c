/*
 * Describes one panel tab by id, name and red-dot flag, and holds the known tab ids as constants
 * with a name table indexed by the same ids.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 礼物面板可展示的tab信息
 */
public class TabInfo implements Serializable {
    /**
     * Indexed directly by tab id: TAB_NAME_ARRAY[BACKPACK_TAB] is TAB_NAME_ARRAY[6], the last
     * entry. Indexes 0 and 5 have no tab constant and hold empty strings, and any id below 0 or
     * above 6 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] TAB_NAME_ARRAY;

    public static final int BAG_TAB = 3;//包裹
    public static final int BOUTIQUE_TAB = 1;//精品
    public static final int BACKPACK_TAB = 6;//背包
    public static final int PERSONALITY_TAB = 2;
    public static final int NOBLE_TAB = 4;//贵族

    public int mTabId;//tabId
    public String mTabName;//tabName, 可以由mTabId取出, 具体查看TAB_NAME_ARRAY变量
    public boolean mShowRedDot; //是否显示小红点

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33451, (short) 3);
        // On this path the table is left null, so lookups through it throw NullPointerException.
        if (redirector != null) {
            redirector.redirect((short) 3);
            TAB_NAME_ARRAY = null;
        } else {
            TAB_NAME_ARRAY = new String[]{
                    "",
                    "精品",
                    "个性",
                    "包裹",
                    "贵族",
                    "",
                    "背包"
            };
        }
    }

    public TabInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33451, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Stores the given name as it is; it does not look it up in TAB_NAME_ARRAY, so the two can
     * differ for the same id.
     */
    public TabInfo(int tabId, String tabName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33451, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, tabId, tabName);
            return;
        }
        mTabId = tabId;
        mTabName = tabName;
    }
}
