package com.tencent.falco.base.libapi.notification;

import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * What the notification service needs from its host.
 */
public interface NotificationDependencies {
    LogInterface getLogger();
}
