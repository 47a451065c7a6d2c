package com.tencent.news.topic.api;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * The topic module, told when the login state changes.
 */
@Api
public interface ITopicService {
    void setLoggedIn(boolean loggedIn);
}
