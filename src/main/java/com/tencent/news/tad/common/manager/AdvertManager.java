/*
 * Declares lookup of an IAdvert by string key and attaching an Item under a key.
 */
package com.tencent.news.tad.common.manager;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.common.data.IAdvert;

@Api
public interface AdvertManager {

    IAdvert getAdvert(String key);

    void attachItem(String key, Item item);
}
