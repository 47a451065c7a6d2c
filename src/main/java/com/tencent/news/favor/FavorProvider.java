/*
 * Router @Api contract that derives key strings from an Item or from an item key.
 */
package com.tencent.news.favor;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface FavorProvider {
    String resolveKey(String itemKey);

    String buildKey(Item item);
}
