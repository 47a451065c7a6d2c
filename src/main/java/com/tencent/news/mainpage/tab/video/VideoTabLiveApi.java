/*
 * Declares a start and stop pair of calls, implemented by VideoTabLiveService.
 */
package com.tencent.news.mainpage.tab.video;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface VideoTabLiveApi {
    void startLive();
    void stopLive();
}
