package com.tencent.news.live.common.customservice.userfollow;

import com.tencent.ilivesdk.userfollowservice_interface.a_2;
import com.tencent.livesdk.servicefactory.d;

/**
 * Holds the service factory it is built with and adds no behaviour of its own.
 */
public final class UserFollowServiceImpl implements a_2 {
    public final d serviceFactory;

    public UserFollowServiceImpl(d serviceFactory) {
        this.serviceFactory = serviceFactory;
    }
}
