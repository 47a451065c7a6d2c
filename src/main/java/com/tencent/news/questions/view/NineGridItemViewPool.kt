/*
 * Keeps NineGridItemView instances in the shared SubItemViewPool, keyed by view class and
 * Activity, so grids can reuse views instead of constructing new ones. obtainView takes a pooled
 * view or builds one, recycleViews returns views to the pool below a count of 45, and
 * preCreateViewToPool fills the pool with 12 views in the background and clears it when the
 * activity is destroyed.
 */
package com.tencent.news.questions.view

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tencent.news.log.LogFacade
import com.tencent.news.pullrefreshrecyclerview.subitemviewpool.SubItemViewPool
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object NineGridItemViewPool {
    var viewClass: Class<*> = NineGridItemView::class.java
        private set

    @JvmStatic
    fun obtainView(context: Context?): View {
        val view: View
        var temp = if (context is Activity) {
            SubItemViewPool.getInstance().getRecycledView(viewClass, context)
        } else {
            null
        }
        // A non-Activity context and an empty pool both end in a newly constructed view.
        view = temp ?: NineGridItemView(context)
        return view
    }

    @JvmStatic
    fun recycleViews(context: Context?, views: List<View>?): Boolean {
        // The cap checks the count before adding, so with 44 pooled a batch of 12 still passes;
        // the pool's own result is returned.
        return if (context is Activity && views != null && views.isNotEmpty() && getPooledViewCount(context) < 45) {
            SubItemViewPool.getInstance().putRecycledView(viewClass, context, views)
        } else {
            false
        }
    }

    @JvmStatic
    fun preCreateViewToPool(context: Context?) {
        val enableViewPool = SubItemViewPool.getInstance().enableViewPool()
        if (context is FragmentActivity && getPooledViewCount(context) < 12 && enableViewPool) {
            context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    SubItemViewPool.getInstance().clearRecycledView(viewClass, context as Activity)
                }
            })
            // Views are built on Dispatchers.Default rather than the main thread, and any
            // exception is only logged.
            context.lifecycleScope.launch(Dispatchers.Default + CoroutineName("preCreateViewToPool")) {
                try {
                    val tempList = ArrayList<View>()
                    for (i in 0 until 12) {
                        tempList.add(NineGridItemView(context))
                    }
                    recycleViews(context, tempList)
                    tempList.clear()
                } catch (ex: Exception) {
                    LogFacade.errorWithThrowable("NineGridItemViewPool", "preCreateViewToPool", ex)
                }
            }
        }
    }

    private fun getPooledViewCount(context: Context?): Int {
        return if (context is Activity) {
            SubItemViewPool.getInstance().getViewCount(viewClass, context)
        } else {
            0
        }
    }
}
