package com.tencent.falco.base.libapi.notification;

/**
 * The notification service as its builder sets it up, with the host's dependencies.
 */
public interface NotificationApi extends NotificationInterface {
    void setDependencies(NotificationDependencies dependencies);
}
