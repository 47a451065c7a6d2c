/*
 * Holds one vote option, mapping the upper-case JSON keys onto public fields, plus two client
 * flags, isSelected and isChooseMost, which the constructor clears unless a patch redirector takes
 * the call.
 */
package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VoteOption implements Serializable {
    private static final long serialVersionUID = -6157241617767688187L;

    @SerializedName("OP_IMG")
    public String imgUrl;

    @SerializedName("OP_TITLE")
    public String title;
    @SerializedName("OP_COUNT")
    public int count;
    @SerializedName("OP_PERCENT")
    public String percent;

    //是否是大家选择最多的选项
    public boolean isChooseMost;

    @SerializedName("IS_RIGHT")
    public int isRight;
    /**
     * 客户端自填字段
     */
    public boolean isSelected;
    /**
     * Matched by VoteProject.getOptionById; an option with an empty itemId is never matched.
     */
    @SerializedName("ID")
    public String itemId;

    public VoteOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35923, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The early return above skips these, though both already default to false for a boolean
        // field.
        isSelected = false;
        isChooseMost = false;
    }

}
