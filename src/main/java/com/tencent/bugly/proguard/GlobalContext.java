/*
 * Holds a shared static Android Context and declares a callback that supplies text.
 */
package com.tencent.bugly.proguard;

import android.content.Context;

public final class GlobalContext {
    public static Context context;

    public interface TextProvider {
        CharSequence getText();
    }
}
