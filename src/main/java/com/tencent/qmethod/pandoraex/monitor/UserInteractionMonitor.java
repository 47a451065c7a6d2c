package com.tencent.qmethod.pandoraex.monitor;

import com.tencent.qmethod.pandoraex.core.TimestampRegistry;

/**
 * The monitored form of an activity's onUserInteraction: the time of the user's latest touch or key is recorded
 * in the timestamp registry (token {@link #TOKEN_USER_INTERACTION}), so that calls made soon after it can be told
 * apart from calls nobody asked for.
 */
public class UserInteractionMonitor {

    public static final String TOKEN_USER_INTERACTION = "user_interaction";

    public static void onUserInteraction() {
        TimestampRegistry.putTimestamp(TOKEN_USER_INTERACTION, System.currentTimeMillis());
    }
}
