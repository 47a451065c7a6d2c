package com.tencent.news.list.framework.lifecycle

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表生命周期监听：列表（RecyclerView）显示、隐藏、销毁、滚动及头部高度变化时回调。
 *
 * 列表的 adapter、各条目的 ViewHolder 及条目 View 实现本接口即可收到事件；
 * 由 [Default] 把事件从列表分发下去。各回调默认不做事，实现方只需覆写关心的事件。
 */
interface ListAttachListener {

    fun onListShow(recyclerView: RecyclerView?, key: String?) {}

    fun onListHide(recyclerView: RecyclerView?, key: String?) {}

    fun onListDestroy(recyclerView: RecyclerView?, key: String?) {}

    fun onListHeaderHeightChange(recyclerView: RecyclerView?, key: String?, height: Int) {}

    fun onListScrollStateChanged(recyclerView: RecyclerView?, key: String?, state: Int) {}

    fun onListScrollStateIdle(recyclerView: RecyclerView?, key: String?) {}

    fun onListScrolled(recyclerView: RecyclerView?, key: String?, dx: Int, dy: Int) {}

    /**
     * 分发列表事件：传入的 View 自身是 RecyclerView 时分发给它，否则分发给其下的全部 RecyclerView。
     */
    companion object Default {

        fun onListShow(list: View?, key: Any?) = dispatch(list) { rv, l -> l.onListShow(rv, key?.toString()) }

        fun onListHide(list: View?, key: Any?) = dispatch(list) { rv, l -> l.onListHide(rv, key?.toString()) }

        fun onListDestroy(list: View?, key: Any?) = dispatch(list) { rv, l -> l.onListDestroy(rv, key?.toString()) }

        fun onListScrolled(list: View?, key: Any?, dx: Int, dy: Int) =
            dispatch(list) { rv, l -> l.onListScrolled(rv, key?.toString(), dx, dy) }

        fun onListScrollStateChanged(list: View?, key: Any?, state: Int) =
            dispatch(list) { rv, l -> l.onListScrollStateChanged(rv, key?.toString(), state) }

        fun onListScrollIdle(list: View?, key: Any?) =
            dispatch(list) { rv, l -> l.onListScrollStateIdle(rv, key?.toString()) }

        fun onHeaderHeightChanged(list: View?, key: Any?, height: Int) =
            dispatch(list) { rv, l -> l.onListHeaderHeightChange(rv, key?.toString(), height) }

        /** 上报滚动距离：以滚动事件分发 */
        fun reportScrollPercent(list: View?, key: Any?, dx: Int, dy: Int) = onListScrolled(list, key, dx, dy)

        fun onShow(list: View?, key: Any?) = onListShow(list, key)
        fun dispatchShow(list: View?, key: Any?) = onListShow(list, key)
        fun attach(list: View?, key: Any?) = onListShow(list, key)
        fun attachList(list: View?, key: Any?) = onListShow(list, key)
        fun attachChannel(list: View?, key: Any?) = onListShow(list, key)
        fun bind(list: View?, key: Any?) = onListShow(list, key)
        fun notifyResume(list: View?, key: Any?) = onListShow(list, key)

        fun onHide(list: View?, key: Any?) = onListHide(list, key)
        fun dispatchHide(list: View?, key: Any?) = onListHide(list, key)
        fun detach(list: View?, key: Any?) = onListHide(list, key)
        fun detachList(list: View?, key: Any?) = onListHide(list, key)
        fun detachChannel(list: View?, key: Any?) = onListHide(list, key)
        fun unbind(list: View?, key: Any?) = onListHide(list, key)
        fun notifyPause(list: View?, key: Any?) = onListHide(list, key)
        fun onDetach(list: View?, key: Any?) = onListHide(list, key)

        fun destroy(list: View?, key: Any?) = onListDestroy(list, key)
        fun dispatchDestroy(list: View?, key: Any?) = onListDestroy(list, key)
        fun onDestroyView(list: View?, key: Any?) = onListDestroy(list, key)

        /**
         * 广度优先查找 [root] 及其子孙中第一个能由 [mapper] 转换成功的 View。
         */
        fun <T> findView(root: View?, mapper: (View) -> T?): T? {
            val queue = ArrayDeque<View>()
            root?.let { queue.add(it) }
            while (queue.isNotEmpty()) {
                val view = queue.removeFirst()
                mapper(view)?.let { return it }
                if (view is ViewGroup) {
                    for (i in 0 until view.childCount) {
                        view.getChildAt(i)?.let { queue.add(it) }
                    }
                }
            }
            return null
        }

        private fun dispatch(list: View?, action: (RecyclerView, ListAttachListener) -> Unit) {
            list ?: return
            if (list is RecyclerView) {
                dispatchToList(list, action)
                return
            }
            if (list is ViewGroup) {
                for (i in 0 until list.childCount) {
                    dispatch(list.getChildAt(i), action)
                }
            }
        }

        /** 依次分发给 adapter、每个条目的 ViewHolder 和条目 View，同一对象只收到一次 */
        private fun dispatchToList(recyclerView: RecyclerView, action: (RecyclerView, ListAttachListener) -> Unit) {
            val notified = HashSet<ListAttachListener>()
            fun notify(target: Any?) {
                if (target is ListAttachListener && notified.add(target)) {
                    action(recyclerView, target)
                }
            }
            notify(recyclerView.adapter)
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i) ?: continue
                notify(recyclerView.getChildViewHolder(child))
                notify(child)
            }
        }
    }
}
