/*
 * Empty interface carrying the router's Api annotation; it declares no methods.
 */
package com.tencent.news.video.danmu.api;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface DanmuApi {
}
