package com.tencent.news.msg.api;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * The message module's set-up, run by the home page in the background.
 */
@Api
public interface IMsgService {
    void init();
}
