/*
 * Router-exposed contract that supplies two ad identifier strings, through getTaid and getAdId.
 */
package com.tencent.news.tad.business.manager;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdIdentifierProvider {

    String getTaid();

    String getAdId();
}
