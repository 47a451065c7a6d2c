/*
 * Broadcasts marquee adapter changes to every registered AdapterObserver.
 */
package com.tencent.news.ui.view

import android.database.Observable
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

class AdapterObservable : Observable<AdapterObserver>() {

    fun dispatch(options: MarqueeAdapter.NotifyOptions?) {
        // The observers' lock is held for the whole loop, so other threads can't register or
        // unregister while it runs. Observers are called from the newest registration back to the
        // oldest.
        synchronized(mObservers) {
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i].onDataChanged(options)
                i--
            }
        }
    }
}
