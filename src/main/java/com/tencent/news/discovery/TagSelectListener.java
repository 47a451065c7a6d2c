/*
 * Contract notified with each selected tag; RecentTagStore implements it.
 */
package com.tencent.news.discovery;

import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface TagSelectListener {
    void onTagSelected(TagInfoItem tag);
}
