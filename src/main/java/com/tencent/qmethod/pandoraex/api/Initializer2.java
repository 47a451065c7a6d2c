/*
 * Two-step hook: init receives a context, and isReady reports readiness, which Pandora.isAppReady
 * consults.
 */
package com.tencent.qmethod.pandoraex.api;

import android.content.Context;

public interface Initializer2 {

    void init(Context context);

    boolean isReady();
}
