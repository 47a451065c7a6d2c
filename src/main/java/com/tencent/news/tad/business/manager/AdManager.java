/*
 * Router-exposed contract for an ad manager that offers init, stop and the addition of IAdvert
 * values.
 */
package com.tencent.news.tad.business.manager;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.common.data.IAdvert;

@Api
public interface AdManager {

    void init();

    void addAdvert(IAdvert advert);

    void stop();
}
