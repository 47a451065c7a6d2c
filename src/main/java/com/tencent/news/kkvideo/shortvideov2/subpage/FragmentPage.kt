package com.tencent.news.kkvideo.shortvideov2.subpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tencent.news.ui.listitem.ServiceLocator

/**
 * 可复用的 fragment 子页面：记下打开它的 id（extraTag），id 相同时再次打开复用同一页面。
 */
class FragmentPage(
    activity: FragmentActivity,
    fragment: Fragment,
    pageOperator: ServiceLocator?,
    private val extraTag: String?,
) : SubPageFragmentHost(activity, fragment, pageOperator) {

    fun getExtraTag(): String? = extraTag

    fun detachFragment() = detach()
}
