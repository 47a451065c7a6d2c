/*
 * Wraps a rank response with a ret code, info text and content; getRet goes through zeroIfEmpty.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseRank implements Serializable, IRoseMsgBase {
    private static final long serialVersionUID = 4786862667972248215L;

    public String ret;

    public String info;

    public RoseRankContent content;

    public RoseRank() {
    }

    public String getRet() {
        return StringUtil.zeroIfEmpty(ret);
    }

    /**
     * Creates and stores an empty RoseRankContent on first call when none was set, so a chain like
     * getContent().getTop_list() never meets null.
     */
    public RoseRankContent getContent() {
        if (content == null) content = new RoseRankContent();
        return content;
    }
}
