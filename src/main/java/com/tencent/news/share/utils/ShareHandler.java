/*
 * Contract for sharing to one platform: bind the news item and detail first, then share.
 */
package com.tencent.news.share.utils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;

public interface ShareHandler {

    void bindNews(Item item, SimpleNewsDetail simpleNewsDetail);

    void share(String title, String content, boolean direct);
}
