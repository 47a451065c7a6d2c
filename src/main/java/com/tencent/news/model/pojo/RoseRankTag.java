/*
 * Section header item in the list built by RoseRankTopList.convert: a tag key, a title and an
 * optional image URL. Only getImgUrl is null-safe; getTag and getTitle return the raw fields.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseRankTag implements IRoseMsgBase, Serializable {
    private static final long serialVersionUID = 7508746013464142541L;

    public String tag;

    public String title;

    public String imgUrl;

    public RoseRankTag() {
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This is the constructor convert uses. It leaves imgUrl null, so getImgUrl returns "" until
     * setImgUrl is called.
     */
    public RoseRankTag(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }


    public String getImgUrl() {
        return StringUtil.nullToEmpty(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
