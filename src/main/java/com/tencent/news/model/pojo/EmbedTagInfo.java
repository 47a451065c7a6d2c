package com.tencent.news.model.pojo;

import com.tencent.news.model.pojo.tag.TagInfoItem;

import java.io.Serializable;

/**
 * A tag (column) embedded in the article's detail as a float card, with the column's total read
 * count.
 */
public class EmbedTagInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public TagInfoItem tagInfoItem;
    public Long readCountAll;
}
