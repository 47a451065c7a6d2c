/*
 * Holds a day and a night image string. RoseRankTopList.convert appends it as a list item only
 * when isOK passes.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseRankBottomImg implements IRoseMsgBase, Serializable {
    private static final long serialVersionUID = 169668629891252561L;

    public String day;

    public String night;

    public RoseRankBottomImg() {
    }

    public String getDay() {
        return StringUtil.nullToEmpty(day);
    }

    public String getNight() {
        return StringUtil.nullToEmpty(night);
    }

    /**
     * Both raw fields must be non-empty. If either is missing the item is left out, even though
     * the getters would return "".
     */
    public boolean isOK() {
        return !TextUtils.isEmpty(day) && !TextUtils.isEmpty(night);
    }
}
