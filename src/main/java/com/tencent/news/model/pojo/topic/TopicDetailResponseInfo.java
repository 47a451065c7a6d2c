/*
 * Adds to TopicItem the related-tag list that TopicItemModelConverter copies into a
 * TopicDetailExtInfo.
 */
package com.tencent.news.model.pojo.topic;

import com.tencent.news.model.pojo.tag.RelateTagInfo;

import java.util.List;

/**
 * 专题详情实体
 */
public class TopicDetailResponseInfo extends TopicItem {

    private static final long serialVersionUID = 792724975902521081L;

    /**
     * 相关标签
     */
    public List<RelateTagInfo> relate_tags;
}
