/*
 * Holds the ServiceProvider passed to its constructor in a public final field and implements
 * UserMiniCardEventListener without declaring any methods of its own.
 */
package com.tencent.news.live.common.customservice.userminicard;

import com.tencent.livesdk.servicefactory.ServiceProvider;

public final class UserMiniCardServiceImpl2 implements com.tencent.ilivesdk.userminicardservice_interface.UserMiniCardEventListener {
    public final ServiceProvider serviceFactory;

    public UserMiniCardServiceImpl2(ServiceProvider serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

}
