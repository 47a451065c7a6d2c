/*
 * Groups the sub-page roles: a contract joins view and presenter, the view owns a holder of its
 * root view and type, and presenters attach and detach.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.view.View

internal interface SubPageContract {

    fun hide()

    interface Contract<V : SubPageView<*>, P : Presenter<*>> {

        val view: V

        fun release()

        /**
         * 绑定数据
         */
        fun bind()
    }

    abstract class ViewHolder(val view: View, val viewType: Int){

    }

    interface SubPageView<VH : ViewHolder> {

        val holder: VH

        fun onHide() {}

    }

    interface Presenter<V : SubPageView<*>> {
        fun attach(view: V)
        fun detach()
    }

}
