/*
 * @Api contract that GuestJumpServiceImpl fills with two GuestChannelHelper calls.
 */
package com.tencent.news.user.api;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface GuestJumpApi {
    void openGuestPage();
}
