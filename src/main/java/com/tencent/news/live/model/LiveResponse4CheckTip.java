package com.tencent.news.live.model;

import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

/**
 * Answer of the live tip check: whether a live start may be pushed now (ret 0 and pushOK 1), the
 * live items and the wording of the push.
 */
public class LiveResponse4CheckTip implements Serializable {

    private static final long serialVersionUID = 3094817624580210117L;

    public int ret;
    public int pushOK;
    public Item[] newslist;
    public String pushWording;
}
