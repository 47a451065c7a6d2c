/*
 * Shows a live-column pendant, inflated from a ViewStub and hidden until column data arrives.
 * onCreate must run first: it inflates the layout and caches the child views, which the other
 * methods read through nullable fields, so calls made before it do nothing. setColumnData shows
 * the pendant and fills its images and title. setRoomInfo wires the close button and
 * setOnClickCallback wires the action area, and a click on either hides the pendant. Both click
 * handlers report to EventCollector before and after their own work.
 */
package com.tencent.ilive.livecolumncomponent

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.livecolumncomponent_interface.LiveColumnComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.functions.Action0

class LiveColumnPendantComponentImpl : UIBaseComponent(), LiveColumnComponent {

    companion object {

        /**
         * Background image that setColumnData loads for every column.
         */
        private const val DEFAULT_BG_URL = "https://cdn.example/reshub/android/commonfile/20240513154715/live_column_info_bg.png"

        /**
         * Hides the whole pendant group, wrapped in EventCollector's before and after click
         * notifications.
         */
        private fun onCloseClicked(group: ViewGroup, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            group.visibility = View.GONE
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Runs the caller's action, which may be null, then hides the pendant, all between the two
         * EventCollector click notifications.
         */
        private fun onActionClicked(action: Action0?, impl: LiveColumnPendantComponentImpl, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            action?.call()
            ViewUtils.ifVisible(impl.pendantView, false)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    var pendantView: ViewGroup? = null

    var closeButton: View? = null
    var coverImage: RoundedAsyncImageView? = null
    var backgroundImage: AsyncImageView? = null
    var titleView: TextView? = null
    var actionView: View? = null

    /**
     * Safe casts leave pendantView null if rootView is not a ViewStub or does not inflate to a
     * ViewGroup, and then every child lookup below is null too.
     */
    override fun onCreate(rootView: View?) {
        super.onCreate(rootView)

        pendantView = (rootView as? ViewStub)?.apply {
            layoutResource = LiveColumnComponentId.resId1
        }?.inflate() as? ViewGroup

        pendantView?.visibility = View.GONE
        coverImage = pendantView?.findViewById(ResIds.trailer_icon)
        backgroundImage = pendantView?.findViewById(ResIds.bg_image)
        closeButton = pendantView?.findViewById(LiveColumnViewIds.layer_close)
        titleView = pendantView?.findViewById(LiveColumnViewIds.trailer_title)
        pendantView?.findViewById<TextView>(LiveColumnViewIds.trailer_desc)
        actionView = pendantView?.findViewById(LiveColumnViewIds.layer_top_bar)
    }

    override fun getHeaderView(): View? {
        return pendantView
    }

    override fun getCoverView(): View? {
        return actionView
    }

    /**
     * Hides the pendant only when it is not already GONE.
     */
    override fun refresh() {
        if (ViewUtils.isVisibilityEquals(pendantView, View.GONE)) return

        ViewUtils.ifVisible(pendantView, false)
    }

    override fun setContentHeight(height: Int) {

    }

    /**
     * Returns without wiring anything if onCreate has not inflated the pendant.
     */
    override fun setRoomInfo(roomInfo: NewsRoomInfoData) {
        val pendantView = pendantView ?: return
        closeButton?.setOnClickListener { view ->
            onCloseClicked(pendantView, view)
        }
    }

    /**
     * The title view is hidden when column.title is null or empty, and shown otherwise.
     */
    override fun setColumnData(column: LiveColumnData) {
        pendantView?.visibility = View.VISIBLE
        backgroundImage?.setUrl(DEFAULT_BG_URL, ImageType.MIDDLE_IMAGE, null)
        coverImage?.setUrl(column.cover, ImageType.MIDDLE_IMAGE, null)
        ViewUtils.ifVisible(titleView, !TextUtils.isEmpty(column.title))
        titleView?.text = column.title
    }

    /**
     * Each call replaces the action view's previous listener.
     */
    override fun setOnClickCallback(onClickAction: Action0?) {
        actionView?.setOnClickListener {
            onActionClicked(onClickAction, this, it)
        }
    }

}
