/*
 * Describes one tab as a resource id, a label and tip settings, all set together through the
 * five-argument constructor since no setters exist. Only resId and text have getters; isShowTips,
 * tipsId and tips are private with no accessor here. Methods consult PatchRedirectCenter under
 * class number 35879.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class TabItem implements Serializable {

    private static final long serialVersionUID = -6492648216748336642L;
    private int resId;
    private String text;
    private boolean isShowTips;
    private int tipsId;
    private String tips;

    public TabItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35879, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public TabItem(int resId, String text, boolean isShowTips, int tipsId,
            String tips) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35879, (short) 2);
        if (redirector != null) {
            // The ints and boolean are boxed explicitly because redirect takes Object arguments,
            // and the return afterwards keeps the local assignments from running.
            redirector.redirect((short) 2, this, Integer.valueOf(resId), text, Boolean.valueOf(isShowTips),
                    Integer.valueOf(tipsId), tips);
            return;
        }
        this.resId = resId;
        this.text = text;
        this.isShowTips = isShowTips;
        this.tipsId = tipsId;
        this.tips = tips;
    }

    public int getResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35879, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return resId;
    }

    public String getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35879, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return text;
    }

}
