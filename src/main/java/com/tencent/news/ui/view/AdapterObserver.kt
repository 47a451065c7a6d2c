/*
 * Base class for objects told when a marquee adapter's data changes.
 */
package com.tencent.news.ui.view

import com.tencent.news.widget.nb.adapter.MarqueeAdapter

abstract class AdapterObserver {

    /**
     * The default does nothing, so subclasses override it only if they need to. Options may be
     * null.
     */
    open fun onDataChanged(options: MarqueeAdapter.NotifyOptions?) { }
}
