package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;

/**
 * Stand-in for the RFix hot-patch SDK's entry point (outside code: a patch engine and its server).
 * It keeps the application and parameters it is started with; no patch is fetched or loaded.
 */
public class RFixInitializer {

    private static DefaultRFixApplicationLike applicationLike;
    private static RFixParams params;

    public static synchronized void initialize(DefaultRFixApplicationLike like, RFixParams rFixParams) {
        applicationLike = like;
        params = rFixParams;
    }
}
