/*
 * Router-exposed contract deciding whether a page should handle the back press itself.
 */
package com.tencent.news.module.webdetails.landingpage;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface BackDecider {
    boolean shouldHandleBack(boolean isNewsPage);
}
