package com.tencent.bugly.common.trace;

import java.util.UUID;

/**
 * Makes the ids that tie reports to one launch or session.
 */
public class TraceGenerator {

    /**
     * A new random id (a UUID without dashes).
     */
    public static String generateLaunchID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
