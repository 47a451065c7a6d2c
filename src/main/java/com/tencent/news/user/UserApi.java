/*
 * Empty @Api service interface, bound by UserServiceImpl's @Service annotation.
 */
package com.tencent.news.user;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface UserApi {
}
