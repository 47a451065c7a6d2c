package com.tencent.news.live.common.customservice.userminicard;

import com.tencent.livesdk.servicefactory.d;

/**
 * Holds the service factory it is built with and adds no behaviour of its own.
 */
public final class UserMiniCardServiceImpl2 implements com.tencent.ilivesdk.userminicardservice_interface.a_2 {
    public final d serviceFactory;

    public UserMiniCardServiceImpl2(d serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

}
