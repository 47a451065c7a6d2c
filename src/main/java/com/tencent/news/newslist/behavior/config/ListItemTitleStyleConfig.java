/*
 * Title style adding a text size, two color resource ids and a bold flag to the inherited size and
 * margins; the constructor sets the first three, leaving bold false and the inherited fields zero.
 */
package com.tencent.news.newslist.behavior.config;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ListItemTitleStyleConfig extends ListItemStyleConfig {
    private static final long serialVersionUID = 1040407773847931752L;
    public int textSize;
    @ColorRes
    public int textColor;
    @ColorRes
    public int textColorRead;
    public boolean bold;

    public ListItemTitleStyleConfig(int textSize, @ColorRes int textColor, @ColorRes int textColorRead) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26281, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1,
                    new Object[]{this, Integer.valueOf(textSize), Integer.valueOf(textColor),
                    Integer.valueOf(textColorRead)});
            return;
        }
        this.textSize = textSize;
        this.textColor = textColor;
        this.textColorRead = textColorRead;
    }
}
