package com.tencent.rfix.entry;

import android.app.Application;

/**
 * Stand-in for the RFix hot-patch SDK's default application wrapper (outside code): it keeps the
 * application the patch engine is started for.
 */
public class DefaultRFixApplicationLike {

    private final Application application;

    public DefaultRFixApplicationLike(Application application) {
        this.application = application;
    }

    public static DefaultRFixApplicationLike createApplicationLike(Application application) {
        return new DefaultRFixApplicationLike(application);
    }
}
