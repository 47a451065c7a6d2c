/*
 * Carries the bottom description line of the rank list together with the substring that should be
 * highlighted. convertRedString produces the HTML-style text, with a font tag around that part.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseRankDataConvertStringDesc implements IRoseMsgBase, Serializable {
    private static final long serialVersionUID = -8619652668254911723L;

    public String bottom_desc;

    public String red_desc;

    public RoseRankDataConvertStringDesc() {
    }

    public String getBottom_desc() {
        return StringUtil.nullToEmpty(bottom_desc);
    }

    public RoseRankDataConvertStringDesc(String bottom_desc, String red_desc) {
        this.bottom_desc = bottom_desc;
        this.red_desc = red_desc;
    }

    /**
     * If red_desc occurs in bottom_desc, every occurrence is wrapped in a font tag with color
     * 'r_normal'. For example, bottom_desc "got 5 roses" and red_desc "5" give "got <font
     * color='r_normal'>5</font> roses". If either is empty or there is no match, it returns
     * bottom_desc unchanged, or "" when bottom_desc is null.
     */
    public String convertRedString() {
        if (!TextUtils.isEmpty(red_desc) && !TextUtils.isEmpty(bottom_desc)) {
            if (bottom_desc.contains(red_desc)) {
                String changeColorTags = "<font color='r_normal'>" + red_desc + "</font>";
                return bottom_desc.replace(red_desc, changeColorTags);
            }
        }
        return getBottom_desc();
    }
}
