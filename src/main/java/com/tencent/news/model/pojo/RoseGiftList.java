/*
 * Holds a gift list response: a return code, an error message, an offer id and a list of RoseGift
 * entries. Each is reached through accessors that defer to a PatchRedirectCenter redirector under
 * class id 32425 when one is returned. getRet reads through zeroIfEmpty and the string getters
 * through nullToEmpty. getGoodsList creates and keeps an empty list on first access when none has
 * been set.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoseGiftList implements Serializable, IRoseMsgBase {
    private static final long serialVersionUID = -8992250088287100260L;
    /**
     * errmsg and offerid_android are read through nullToEmpty; ret is read through zeroIfEmpty.
     */
    public String errmsg;
    public List<RoseGift> goodsList;
    public String offerid_android;
    public String ret;

    public String getErrmsg() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 4);
        if (redirector != null) {
            return (String)redirector.redirect((short)4, (Object)this);
        }
        return StringUtil.nullToEmpty(this.errmsg);
    }

    public RoseGiftList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
        }
    }

    /**
     * Indices here do not follow the order of the file: getRet uses 2, setRet 3, getErrmsg 4 and
     * setErrmsg 5. Each index is still used only once under 32425.
     */
    public String getRet() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 2);
        if (redirector != null) {
            return (String)redirector.redirect((short)2, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.ret);
    }

    public void setErrmsg(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 5);
        if (redirector != null) {
            redirector.redirect((short)5, (Object)this, (Object)s);
            return;
        }
        errmsg = s;
    }

    public void setRet(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, (Object)s);
            return;
        }
        ret = s;
    }

    public String getOfferid_android() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 6);
        if (redirector != null) {
            return (String)redirector.redirect((short)6, (Object)this);
        }
        return StringUtil.nullToEmpty(this.offerid_android);
    }

    public void setOfferid_android(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 7);
        if (redirector != null) {
            redirector.redirect((short)7, (Object)this, (Object)s);
            return;
        }
        offerid_android = s;
    }

    /**
     * When goodsList is null, this stores a new empty ArrayList, so on this path the result is
     * never null and items a caller adds to it stay in this object. A later setGoodsList(null) is
     * undone by the next call here.
     */
    public List<RoseGift> getGoodsList() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 8);
        if (redirector != null) {
            return (List)redirector.redirect((short)8, (Object)this);
        }
        if (this.goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getGoodsList.
     */
    public void setGoodsList(List<RoseGift> list) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32425, (short) 9);
        if (redirector != null) {
            redirector.redirect((short)9, (Object)this, list);
            return;
        }
        goodsList = list;
    }
}
