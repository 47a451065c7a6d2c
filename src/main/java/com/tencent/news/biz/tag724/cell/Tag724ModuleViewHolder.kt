/*
 * Binds a 724 module cell by setting its title and Lottie icon, then hands the item and dataKey to
 * a Tag724ModuleListController that fills and sizes the inner list. The controller is built lazily
 * on the first bind and kept for the holder's lifetime, so it can skip rebinding an unchanged
 * list.
 */
package com.tencent.news.biz.tag724.cell

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.extension.findChildView
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.res.ResIds

/**
 * Suppresses the lint warning for the touch listener set in init, which never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class Tag724ModuleViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {
    private val animIcon by lazy { findChildView(ResIds.anim_icon, view) as LottieAnimationView }
    private val moduleTitle by lazy { findChildView(ResIds.title_text, view) as TextView }
    /**
     * Found eagerly, unlike the other views, because init attaches its touch listener.
     */
    private val recyclerView = findChildView(ResIds.recycler_view, view) as RecyclerViewEx
    private val listController by lazy {
        Tag724ModuleListController(recyclerView, findChildView(Biz724IdRes.content_layout, view), animIcon)
    }

    init {
        // Touches on the inner list are handed to the item view
        recyclerView.setOnTouchListener { v, event -> dispatchTouch(view, v, event) }
    }

    override fun onBindContent(data: ListItemHolder) {
        // Any data other than a Tag724FirstCell throws ClassCastException here.
        bindItem((data as Tag724FirstCell))
    }

    private fun bindItem(cell: Tag724FirstCell) {
        moduleTitle.text = cell.item.title
        animIcon.setAnimationFromUrl(LottieUrls.getTag724IconLottie())
        listController.bindModule(cell.item, dataKey)
    }

    companion object {
        private fun dispatchTouch(view: View, v: View, event: MotionEvent): Boolean {
            // Returning the item view's result means a consumed event never reaches the
            // RecyclerView's own onTouchEvent, so the list does not scroll on that gesture.
            return view.onTouchEvent(event)
        }
    }
}
