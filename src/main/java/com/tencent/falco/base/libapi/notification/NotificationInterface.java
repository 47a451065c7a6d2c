package com.tencent.falco.base.libapi.notification;

import com.tencent.falco.base.libapi.Component2;

/**
 * The live SDK's notification service: creates the notification channels it posts under.
 */
public interface NotificationInterface extends Component2 {
    /** Creates the channel (from Android 8 on; before that there are no channels). */
    void createNotificationChannel(NotificationChannelConstant channel);
}
