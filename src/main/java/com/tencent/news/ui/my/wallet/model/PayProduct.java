/*
 * Serializable model of one purchasable recharge product: diamond count, price, discount, item and
 * product ids, pay item, vol, a free flag and a change proportion. Diamond and money counts are
 * stored as text, and each has a string getter and an int getter that read the same field, the int
 * one parsing it on every call. The constructor and accessors first ask PatchRedirectCenter for a
 * redirector and, when one is returned, delegate to it and skip their own body.
 */
package com.tencent.news.ui.my.wallet.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class PayProduct implements Serializable {
    /**
     * Changing this value breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -885943641553043596L;
    private String diamondCount;
    private String discount;
    private String itemId;
    /**
     * Public flag with no accessor; 0 after normal construction.
     */
    public int isFree;
    private String moneyCount;
    /**
     * The field initializer runs before the constructor body, so this is 0 even when the
     * constructor delegates to a redirector, unlike isFree, whose assignment sits in the
     * non-redirected branch.
     */
    public int changeProportion = 0;
    private String payItem;
    private String productId;
    private String vol;

    /**
     * isFree is assigned 0 only on the non-redirected path; as an int field it already holds 0 by
     * default.
     */
    public PayProduct() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.isFree = 0;
        }
    }

    /**
     * Parses diamondCount with StringUtil.parseIntSafe and a default argument of 0;
     * getDiamondCountStr returns the same field as text, so both change together through
     * setDiamondCount.
     */
    public int getDiamondCountInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 14);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 14, this)).intValue();
        }
        return StringUtil.parseIntSafe(this.diamondCount, 0);
    }

    public String getDiamondCountStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return StringUtil.safeString(this.diamondCount);
    }

    public String getDiscount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.safeString(this.discount);
    }

    public String getItemId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.safeString(this.itemId);
    }

    /**
     * Reads moneyCount the same way, with default argument 0; getMoneyCountStr returns the
     * unparsed text of the same field.
     */
    public int getMoneyCountInt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 8);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 8, this)).intValue();
        }
        return StringUtil.parseIntSafe(this.moneyCount, 0);
    }

    public String getMoneyCountStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.safeString(this.moneyCount);
    }

    public String getPayItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.safeString(this.payItem);
    }

    public String getProductId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.productId);
    }

    public String getVol() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.safeString(this.vol);
    }

    public void setDiamondCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str);
        } else {
            this.diamondCount = str;
        }
    }

    public void setDiscount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str);
        } else {
            this.discount = str;
        }
    }

    public void setItemId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.itemId = str;
        }
    }

    /**
     * Takes the price as text; nothing parses or checks it until a getter reads it.
     */
    public void setMoneyCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        } else {
            this.moneyCount = str;
        }
    }

    public void setPayItem(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.payItem = str;
        }
    }

    public void setProductId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.productId = str;
        }
    }

    public void setVol(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29083, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
        } else {
            this.vol = str;
        }
    }
}
