/*
 * Links a prefetcher to a fragment of the given FragmentActivity by registering recursive
 * callbacks on its support fragment manager, so fragments in child managers are seen as well. Any
 * other kind of context gets no callbacks. Linking happens in two steps. On attach, a
 * ComponentView fragment is initialised with the request URI and given the prefetcher. Once the
 * fragment's view exists, the prefetcher attaches it, shows the loading or error state and binds
 * any finished result.
 */
package com.tencent.news.qnrouter.component.prefetcher

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tencent.news.qnrouter.component.ComponentView
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 基于 Fragment 的预加载器的启动器。
 */
class FragmentPrefetchStarter : PrefetchStarter {
    override fun <T> startPrefetch(context: Context?, request: ComponentRequest?, prefetcher: ComponentPrefetcher<T>?) {
        if (context is FragmentActivity) {
            val supportFragmentManager = context.supportFragmentManager
            supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    super.onFragmentAttached(fm, f, context)
                    if (f is ComponentView<*>) {
                        val componentView = f as ComponentView<T>
                        // Only a ComponentView fragment attached while the prefetcher has no live
                        // presenter receives it, and fragments attached after that are not given
                        // it.
                        if (prefetcher != null && !prefetcher.hasPresenter) {
                            componentView.init(request?.uri)
                            componentView.prefetcher = prefetcher
                        }
                    }
                }

                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)

                    if (f is ComponentView<*>) {
                        val componentView = f as ComponentView<T>
                        val presenter: ComponentPrefetcher<T>? = componentView.prefetcher
                        // The identity comparison means only the fragment that was handed this
                        // prefetcher on attach triggers attachment and removes the callbacks.
                        if (presenter === prefetcher) {
                            supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                            if (presenter != null && !presenter.hasPresenter) {
                                presenter.attachPresenter(componentView)
                                presenter.showPendingState()
                                presenter.bindPendingData()
                            }
                        }
                    }
                }

                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)

                    if (f is ComponentView<*>) {
                        val componentView = f as ComponentView<T>
                        val presenter: ComponentPrefetcher<T>? = componentView.prefetcher
                        // Detaching clears the weak reference only if it still points at this
                        // fragment, after which hasPresenter becomes false.
                        if (presenter === prefetcher) {
                            supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
                            presenter?.detachPresenter(componentView)
                        }
                    }
                }
            }, true)
        }
    }
}
