/*
 * Serializable holder for a banner image URL, a link and an article id; only the image URL has a
 * getter, which goes through nullToEmpty.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TopicBanner implements Serializable {

    private static final long serialVersionUID = -1657398677844706601L;
    public String banner_url;
    public String activity_link;
    public String article_id;

    public String getBanner_url() {
        return StringUtil.nullToEmpty(banner_url);
    }

}
