/*
 * Declares four lifecycle callbacks, destroy, pause, resume and stop, with no defaults.
 */
package com.tencent.news.medal.api

abstract interface MedalLifecycle {
    public abstract fun onDestroy()

    public abstract fun onPause()

    public abstract fun onResume()

    public abstract fun onStop()
}
