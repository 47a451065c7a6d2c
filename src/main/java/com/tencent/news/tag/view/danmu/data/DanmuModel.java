/*
 * Serializable data for one danmu item: its text, avatar URL, type, a flag named isMysef and an
 * optional SkinColor background, with a toString that prints every field except the background.
 */
package com.tencent.news.tag.view.danmu.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.page.model.SkinColor;

import java.io.Serializable;

public class DanmuModel implements Serializable {
    public String mText;
    public String mAvatarUrl;
    public boolean isMysef;
    public String mType;
    public SkinColor bgColor;

    public DanmuModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21239, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // bgColor starts as null, so code that reads it must handle a missing background.
        bgColor = null;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21239, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "Danmu{" +
                "mType='" + mType + "'" +
                "mText='" + mText + '\'' +
                ", mAvatarUrl='" + mAvatarUrl + '\'' +
                ", isMysef='" + isMysef + "'" +
                '}';
    }
}
