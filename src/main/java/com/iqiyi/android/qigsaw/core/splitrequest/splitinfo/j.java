/*
 * Holds one process-wide reporter in an AtomicReference: the setter installs a reporter only while
 * none is held, and the getter returns it, or null before any is set.
 */
package com.iqiyi.android.qigsaw.core.splitrequest.splitinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 上报回调的持有者
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class j {

    public static final AtomicReference<com.iqiyi.android.qigsaw.core.splitreport.j> ʻ = new AtomicReference<>();

    @Nullable
    public static com.iqiyi.android.qigsaw.core.splitreport.j ʻ() {
        return ʻ.get();
    }

    public static void ʼ(@NonNull com.iqiyi.android.qigsaw.core.splitreport.j reporter) {
        // Later calls are ignored once a reporter is held, and passing null leaves the slot empty.
        ʻ.compareAndSet(null, reporter);
    }

}
