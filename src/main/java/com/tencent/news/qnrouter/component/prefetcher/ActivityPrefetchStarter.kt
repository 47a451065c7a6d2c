/*
 * Hands a running prefetcher to the next activity that is created, by registering application-wide
 * lifecycle callbacks when the prefetch starts. When that activity implements ComponentView and
 * the prefetcher has no live presenter yet, the view is initialised with the request URI, linked
 * to the prefetcher and attached, and any result that has already arrived is bound at once.
 * Starting any ComponentView activity shows the pending loading or error state on the attached
 * presenter. Destroying the linked activity detaches it and removes the callbacks.
 */
package com.tencent.news.qnrouter.component.prefetcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.tencent.news.qnrouter.component.ComponentView
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * Activity的prefetcher
 */
class ActivityPrefetchStarter : PrefetchStarter {
    override fun <T> startPrefetch(context: Context?, request: ComponentRequest?, prefetcher: ComponentPrefetcher<T>?) {
        val application = context?.applicationContext as Application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is ComponentView<*>) {
                    val componentView = activity as ComponentView<T>
                    // The hasPresenter check keeps a second ComponentView activity from taking
                    // over a prefetcher that is already bound to a live view.
                    if (prefetcher != null && !prefetcher.hasPresenter) {
                        componentView.init(request?.uri)
                        componentView.prefetcher = prefetcher

                        prefetcher.attachPresenter(componentView)
                        prefetcher.bindPendingData()
                    }
                } else {
                    // If any other activity is created first, the callback removes itself, so the
                    // prefetcher is never attached to a later ComponentView activity.
                    application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is ComponentView<*>) {
                    val componentView = activity as ComponentView<T>
                    if (componentView.prefetcher === prefetcher) {
                        application.unregisterActivityLifecycleCallbacks(this)
                        prefetcher?.detachPresenter(componentView)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is ComponentView<*>) {
                    prefetcher?.showPendingState()
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
