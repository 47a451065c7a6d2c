package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * The dislike count of an article in an expression list reply, kept as a string like LikeInfo's.
 */
public class DisLikeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String count;

    /**
     * Never null: an unset count reads as an empty string.
     */
    public String getCount() {
        return StringUtil.nullToEmpty(this.count);
    }

    public void setCount(String count) {
        this.count = count;
    }
}
