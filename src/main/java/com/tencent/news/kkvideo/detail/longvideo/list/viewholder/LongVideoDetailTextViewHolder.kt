/*
 * Generic module header holder: onBindContent casts the list item to the holder type D, and
 * bindData writes its module title, then shows or hides the subtitle. Subclasses override bindData
 * and must call super, as @CallSuper requires, to keep the header filled.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import com.tencent.news.kkvideo.detail.longvideo.list.dataholder.LongVideoBaseHolder
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.controllerview.setVisibleOrGone

/**
 * 通用标题的ViewHolder
 */
open class LongVideoDetailTextViewHolder<D : LongVideoBaseHolder>(view: View) : BaseViewHolder<ListItemHolder>(view) {

    private lateinit var titleView: TextView
    /**
     * Nullable because the layout may not contain the subtitle view; every use goes through a safe
     * call.
     */
    private var subtitleView: TextView? = null

    /**
     * Readable by subclasses and callers, but set only here in init.
     */
    var extraView: View? = null
        get() {
            return field
        }
        private set

    init {
        titleView = view.findViewById(ResIds.moduleTitle)
        subtitleView = view.findViewById(VideoResourceIds.moduleSubtitle)
        extraView = view.findViewById(VideoResourceIds.moduleExtra)
    }

    override fun onBindContent(data: ListItemHolder) {
        bindData(data as D)
    }

    @CallSuper
    open fun bindData(data: D) {
        // The title is set on every bind; a null or empty subtitle hides its view, so a recycled
        // header drops an earlier module's subtitle.
        titleView.text = data.getModuleTitle()

        //设置副标题
        data.getModuleSubtitle().let { subtitle ->
            if (subtitle.isNullOrEmpty()) subtitleView?.setVisibleOrGone(false)
            else {
                subtitleView?.let {
                    it.setVisibleOrGone(true)
                    it.text = subtitle
                }
            }
        }
    }
}
