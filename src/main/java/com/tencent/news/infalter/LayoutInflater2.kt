/*
 * Serves layout inflation from a per-context cache of pre-inflated views and falls back to a
 * normal LayoutInflater inflate on a miss. preInflate and preInflateAll fill that cache through
 * AsyncLayoutInflaterManager under the name resource.toString(), the same key inflate2 looks up. A
 * view is only reused when the same context later inflates it.
 */
@file:JvmName("LayoutInflater2")

package com.tencent.news.infalter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.tencent.news.extension.addViewFromLayout
import com.tencent.news.infalter.async.AsyncLayoutInflaterManager
import com.tencent.news.utils.AppUtil

/**
 * 加载view
 * @receiver [LayoutInflater] 加载器
 * @param resource [Int] 布局id
 * @param parent [ViewGroup] 父布局
 * @param attachToRoot [Boolean] 是否加载到parent中
 */
fun LayoutInflater.inflate2(resource: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View {
    // The key must match the default name preInflate passes ("$resource"), so layout id 2131493000
    // is both cached and looked up as "2131493000".
    val cacheName: String = resource.toString()

    val inflateView = AsyncLayoutInflaterManager.obtainCachedView(context, cacheName)
    if (inflateView != null) {
        // On a hit the cached view itself is returned even when attached, whereas the miss path
        // returns whatever LayoutInflater.inflate returns.
        if (parent != null && attachToRoot) {
            parent.addViewFromLayout(inflateView, resource)
        }
        post { "${context.resources.getResourceName(resource)}/【$resource】 hit cache" }
    } else {
        return inflate(resource, parent, attachToRoot).also {
            post { "${context.resources.getResourceName(resource)}/【$resource】 miss cache" }
        }
    }
    return inflateView
}

fun LayoutInflater.preInflate(context: Context, @LayoutRes resource: Int, count: Int = 1) {
    for (index in 0 until count) {
        // Passing capacity = count caps the live cached views for this layout: with count 3, a
        // view finishing when three are already queued is dropped.
        val view = AsyncLayoutInflaterManager.inflate(context, CompatLayoutInflater(context), resource, name = "$resource", capacity = count)
        if (view != null) {
            post { "${context.resources.getResourceName(resource)}/【$resource】 pre inflated" }
        }
    }
}

fun post(block: () -> String) {
    // 只读取调试开关，不会执行block
    AppUtil.isDebugMode()
}

fun LayoutInflater.preInflateAll(context: Context, layoutResList: List<Int>) {
    for (layoutRes in layoutResList) {
        preInflate(context, layoutRes)
    }
}
