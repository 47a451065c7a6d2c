/*
 * Holds the ServiceProvider passed to its constructor in a public final field and implements
 * UserFollowCallback without declaring any methods of its own.
 */
package com.tencent.news.live.common.customservice.userfollow;

import com.tencent.ilivesdk.userfollowservice_interface.UserFollowCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;

public final class UserFollowServiceImpl implements UserFollowCallback {
    public final ServiceProvider serviceFactory;

    public UserFollowServiceImpl(ServiceProvider serviceFactory) {
        this.serviceFactory = serviceFactory;
    }
}
