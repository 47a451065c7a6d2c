/*
 * Service interface marked @Api for qnrouter. Gives list code the current channel and tag, action
 * reporting, detail opening and removal by id.
 */
package com.tencent.news.newslist.entry;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface NewsListService {
    String getCurrentChannel();

    String getCurrentTag();

    void reportAction(String title, String type, Item item, String channel, boolean tail);

    void openDetail(Context ctx, String type, String id, boolean tail);

    void removeItem(String id);
}
